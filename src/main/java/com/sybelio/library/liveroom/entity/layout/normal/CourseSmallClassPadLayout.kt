/*
 * Fits a 32:23 area, centred, inside the screen less a 16dp inset per side, then splits it
 * vertically into a top video region whose height is 9/16 of its width, a small gap, and a second
 * region taking the remaining height. initLayout builds a CheckLayoutData from the screen size,
 * runs computeLayout, and copies its sizes and margin Rects into the overridden fields. A
 * CheckLayoutData's result fields stay zero or empty until computeLayout runs.
 */
package com.sybelio.library.liveroom.entity.layout.normal

import android.graphics.Rect
import android.util.Log
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig
import com.sybelio.library.liveroom.entity.base.BaseCourseLayout
import com.sybelio.utils.Utils


class CourseSmallClassPadLayout(screenWidth: Int, screenHeight: Int) :
    BaseCourseLayout(screenWidth, screenHeight) {

    companion object {
        const val BASE_MARGIN_DP =  84f

        // 课件的宽高比。
        private const val COURSE_ASPECT_RATIO = 32f / 23f
        // 视频小屏(或大屏)的宽高比。
        private const val VIDEO_ASPECT_RATIO = 9f / 16f
        // 大屏与小屏之间的间距，占输出区域高度的比例。
        private const val MARGIN_RATIO = 2f / 138f
    }

    override var courseVideoWidth: Int = 0
    override var courseVideoHeight: Int = 0
    override var secondVideoWidth = 0
    override var secondVideoHeight = 0
    override var courseWidth = 0
    override var courseHeight = 0
    override var teacherVideoWidth = 0
    override var teacherVideoHeight = 0
    override var splitScreenWidth = 0
    override var splitScreenHeight = 0
    override var splitTeacherWidth = 0
    override var splitTeacherHeight = 0
    // 大屏第二个屏的边距。
    override var secondVideoMarin = Rect()
    // 大屏非第二个屏的边距。
    override var courseVideoMarin = Rect()
    override var teacherVideoMarin: Rect? = Rect()

    /**
     * Holds one measurement: inputs are the device screen size, outputs are filled by
     * computeLayout.
     */
    class CheckLayoutData(var inDeviceScreenWidth: Int, var inDeviceScreenHeight: Int) {

        var outScreenWidth = 0
        var outScreenHeight = 0
        var courseVideoWidth = 0
        var courseVideoHeight = 0
        var secondVideoWidth = 0
        var secondVideoHeight = 0
        var secondVideoMarin = Rect()
        var courseVideoMarin = Rect()

        // computeLayout overwrites every result field, so calling this first is not required.
        fun reset() {
            outScreenWidth = 0
            outScreenHeight = 0
            secondVideoWidth = 0
            secondVideoHeight = 0
        }

        fun computeLayout() {
        // Pixel value of 16dp, using the activity from LiveRoomLibraryConfig for density.
        val margin = Utils.dip2px(LiveRoomLibraryConfig.getActivity(), 16f)
            Log.e(
                "CourseSmallClassLayout",
                "inDeviceScreenWidth:$inDeviceScreenWidth inDeviceSreenHeight:$inDeviceScreenHeight"
            )
            val width = inDeviceScreenWidth - margin * 2
            val height = inDeviceScreenHeight - margin * 2
            // Example at density 2 on a 2000x1200 screen: the inset is 32, giving width 1936,
            // height 1136 and a ratio of about 1.704.
            val inSize = width * 1f / (height * 1f)
            Log.e("CourseSmallClassLayout", "width:$width height:$height")
            Log.e("CourseSmallClassLayout", "size:$inSize $COURSE_ASPECT_RATIO")
            // A ratio below 32:23 means the area is width-limited and the height is derived.
            // Otherwise it is height-limited, as in the example: 1136 high and 1580 wide after
            // truncating 1580.52.
            if (inSize < COURSE_ASPECT_RATIO) {
                outScreenWidth = width
                outScreenHeight = (width / COURSE_ASPECT_RATIO).toInt()
            } else {
                outScreenHeight = height
                outScreenWidth = (height * COURSE_ASPECT_RATIO).toInt()
            }
            Log.e(
                "CourseSmallClassLayout",
                "outScreenWidth:$outScreenWidth outScreenHeight:$outScreenHeight"
            )
            // The margins centre the fitted area in the full screen, so the 16dp inset is
            // included. Integer division drops an odd pixel. Example: 210 horizontally and 32
            // vertically.
            val hMargin = (inDeviceScreenWidth - outScreenWidth) / 2
            val vMargin = (inDeviceScreenHeight - outScreenHeight) / 2
            // Example: 1136 * 2/138 is about 16.46, truncated to 16.
            val inBigScreenMargin = (outScreenHeight * MARGIN_RATIO).toInt()
            // The top region has no bottom margin because the gap is carried as the second
            // region's top margin.
            courseVideoMarin = Rect(hMargin, vMargin, hMargin, 0)
            secondVideoMarin = Rect(hMargin, inBigScreenMargin, hMargin, vMargin)
            courseVideoWidth = outScreenWidth
            // Example: 1580 * 9/16 is 888.75, giving 888.
            courseVideoHeight = (courseVideoWidth * VIDEO_ASPECT_RATIO).toInt()
            Log.e(
                "CourseSmallClassLayout",
                "outVideoWidth:$courseVideoWidth outVideoHeight:$courseVideoHeight"
            )
            secondVideoWidth = outScreenWidth
            // Example: 1136 - 888 - 16 = 232. The remainder stays positive because 23/32 of the
            // width exceeds 9/16 of it by more than the gap.
            secondVideoHeight = outScreenHeight - courseVideoHeight - inBigScreenMargin
        }
    }

    override fun initLayout() {
        Log.e("布局更新","CourseSmallClassPadLayout")
        // A fresh measurer is built on every call, so nothing carries over between layouts.
        val layoutMeasurer = CheckLayoutData(screenWidth, screenHeight)
        layoutMeasurer.computeLayout()
        courseVideoWidth = layoutMeasurer.courseVideoWidth
        courseVideoHeight = layoutMeasurer.courseVideoHeight
        secondVideoWidth = layoutMeasurer.secondVideoWidth
        secondVideoHeight = layoutMeasurer.secondVideoHeight
        secondVideoMarin = layoutMeasurer.secondVideoMarin
        courseVideoMarin = layoutMeasurer.courseVideoMarin

        // The course size is the whole screen, not the fitted area.
        courseWidth = screenWidth
        courseHeight = screenHeight
        Log.e(
            "SmallClassPadLayout",
            "courseVideoWidth:" + courseVideoWidth +
                    " courseVideoHeight:" + courseVideoHeight +
                    " secondVideoWidth:" + secondVideoWidth +
                    " secondVideoHeight:" + secondVideoHeight +
                    " courseWidth:" + courseWidth +
                    " courseHeight:" + courseHeight +
                    " secondVideoMarin:" + secondVideoMarin.left + " " +
                    secondVideoMarin.top + " " +
                    secondVideoMarin.right + " " +
                    secondVideoMarin.bottom +
                    " courseVideoMarin:" + courseVideoMarin.left + " " +
                    courseVideoMarin.top + " " +
                    courseVideoMarin.right + " " +
                    courseVideoMarin.bottom
        )
    }
}
