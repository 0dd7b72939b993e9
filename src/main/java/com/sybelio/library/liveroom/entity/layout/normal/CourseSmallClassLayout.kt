/*
 * Works out the small-class screen layout. initLayout runs a CheckLayoutData over the screen size
 * and copies its video sizes and offset rects into the overridden base fields. The course area
 * takes the whole screen. CheckLayoutData fits a centred video area to ASPECT_LIMIT, then splits
 * it side by side into a 16:9 course video, a small gap and the second video. Teacher and
 * split-screen sizes stay 0 here.
 */
package com.sybelio.library.liveroom.entity.layout.normal

import android.graphics.Rect
import android.util.Log
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig
import com.sybelio.library.liveroom.entity.base.BaseCourseLayout
import com.sybelio.utils.Utils

class CourseSmallClassLayout(screenWidth: Int, screenHeight: Int) : BaseCourseLayout(screenWidth, screenHeight) {

    override var courseVideoWidth = 0
    override var courseVideoHeight = 0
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

    /**
     * These Rects hold four offset values, not a rectangle's corners; calculate fills them.
     */
    override var secondVideoMarin = Rect()
    override var courseVideoMarin = Rect()
    override var teacherVideoMarin: Rect?= Rect()

    override fun initLayout() {
        Log.e("布局更新", "CourseSmallClassLayout")
        // A new calculator on each call, so the fields follow the current screenWidth and
        // screenHeight; calculate must run before they are read, or every size is 0.
        val sizeCalculator = CheckLayoutData(screenWidth, screenHeight).apply {
            calculate()
        }
        courseVideoWidth = sizeCalculator.courseVideoWidth
        courseVideoHeight = sizeCalculator.courseVideoHeight
        secondVideoWidth = sizeCalculator.secondVideoWidth
        secondVideoHeight = sizeCalculator.secondVideoHeight
        secondVideoMarin = sizeCalculator.secondVideoMarin
        courseVideoMarin = sizeCalculator.courseVideoMarin
        // The course area is the full screen, not the inset video area.
        courseWidth = screenWidth
        courseHeight = screenHeight
        Log.e("CourseSmallClassLayout", "courseVideoWidth:${courseVideoWidth} courseVideoHeight:${courseVideoHeight} secondVideoWidth:${secondVideoWidth} secondVideoHeight:${secondVideoHeight} courseWidth:${courseWidth} courseHeight:${courseHeight} secondVideoMarin:${secondVideoMarin.left} ${secondVideoMarin.top} ${secondVideoMarin.right} ${secondVideoMarin.bottom} courseVideoMarin:${courseVideoMarin.left} ${courseVideoMarin.top} ${courseVideoMarin.right} ${courseVideoMarin.bottom}")

    }



    companion object {
        const val DEFAULT_PADDING_DP = 80F
        private const val ASPECT_16_9 = 16 / 9F
        private const val ASPECT_LIMIT = 2.0507936f
        private const val MARGIN_RATIO = 0.009287925f
    }

    /**
     * Results live in public fields, all 0 until calculate runs.
     */
    class CheckLayoutData(var width: Int, var height: Int) {
        var videoAreaWidth = 0
        var videoAreaHeight = 0
        var courseVideoWidth = 0
        var courseVideoHeight = 0
        var secondVideoWidth = 0
        var secondVideoHeight = 0
        var secondVideoMarin = Rect()
        var courseVideoMarin = Rect()

        // Fits the video area (8dp inset on each side) to ASPECT_LIMIT, then splits it
        // into a 16:9 course video and the second video filling the remaining width.
        fun calculate() {
            val margin = Utils.dip2px(LiveRoomLibraryConfig.getActivity(), 8F)
            val realWidth = (width - margin * 2)
            val realHeight = (height - margin * 2)
            val ratio = (realWidth * 1.0f / (1.0f * realHeight))
            Log.e(
                "CourseSmallClassLayout",
                "width:${realWidth} height:${realHeight}"
            )
            Log.e("CourseSmallClassLayout", "size:${ratio} ${ASPECT_LIMIT}")

            // Narrower than the limit, the width fixes the area and the height shrinks; otherwise
            // the height fixes it. Example: if 8dp is 24px on a 2400x1080 screen, the real size is
            // 2352x1032 with a ratio near 2.28, so height 1032 gives width 2116.
            if (ratio < ASPECT_LIMIT) {
                videoAreaWidth = realWidth
                videoAreaHeight = (videoAreaWidth / ASPECT_LIMIT).toInt()
            } else {
                videoAreaHeight = realHeight
                videoAreaWidth = (videoAreaHeight * ASPECT_LIMIT).toInt()
            }
            // Centred on the full screen, so the offsets include the inset: here x=142, y=24.
            val x = (width - videoAreaWidth) / 2
            val y = (height - videoAreaHeight) / 2
            // The gap between the videos: 2116 gives 19.
            val margin2 = (videoAreaWidth * MARGIN_RATIO).toInt()
            // The course video's left offset is x; the second video's left offset is the gap and
            // its right offset is x.
            courseVideoMarin = Rect(x, y, 0, y)
            secondVideoMarin = Rect(margin2, y, x, y)
            courseVideoHeight = videoAreaHeight
            // 1032*16/9 truncates to 1834.
            courseVideoWidth = (courseVideoHeight * ASPECT_16_9).toInt()
            secondVideoHeight = videoAreaHeight
            // The second video takes what is left: 2116-1834-19 = 263.
            secondVideoWidth = videoAreaWidth - courseVideoWidth - margin2
        }

        /**
         * Clears only the area and second-video sizes; course sizes and both rects keep their last
         * values.
         */
        fun reset() {
            videoAreaWidth = 0
            videoAreaHeight = 0
            secondVideoWidth = 0
            secondVideoHeight = 0
        }
    }

}
