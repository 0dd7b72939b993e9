/*
 * Sizes a course content area and its video panes so that a 1280x720 design frame fits the screen.
 * initLayout fills a CheckLayoutData helper with design and minimum sizes and calls calculate. It
 * then copies the results into the size fields inherited from BaseCourseLayout. The helper keeps
 * its inputs, ratios and results as mutable fields, so its setters must run before calculate, and
 * the results are valid only after it.
 */
package com.sybelio.library.liveroom.entity.layout.normal

import android.graphics.Rect
import android.util.Log
import com.sybelio.library.liveroom.entity.base.BaseCourseLayout

/**
 * 组件类，用于管理学习内容区域内子组件的大小
 * 根据屏幕大小动态计算课件区域和视频区域的尺寸
 */

class CourseNormalLayout(screenWidth: Int, screenHeight: Int) :
    BaseCourseLayout(screenWidth, screenHeight) {

    /**
     * These are fallback ratios that CheckLayoutData uses when the design or minimum sizes are not
     * above 1.
     */
    companion object {
        private const val RATIO_16_9 = 16f/9
        private const val RATIO_4_3 = 4f/3
        private const val DEFAULT_SCALE = 4f
    }

    override var courseWidth = 0

    override var courseHeight = 0

    //-- courseWidth
    override var courseVideoWidth = 0
    override var teacherVideoWidth = 0
    override var secondVideoWidth = 0

    //-- courseHeight
    override var courseVideoHeight = 0

    override var teacherVideoHeight = 0
    override var secondVideoHeight = 0

    //-- courseVideoPart
    override var courseVideoMarin = Rect()

    override var teacherVideoMarin:Rect? = Rect()

    override var splitScreenWidth = 0
    override var splitScreenHeight = 0
    override var splitTeacherWidth = 0
    override var splitTeacherHeight = 0

    override var secondVideoMarin = Rect()


    /**
     * The course video pane gets the width the teacher video leaves. On a 2400x1080 screen that is
     * 1920 - 480 = 1440 wide and 1080 high.
     */
    override fun initLayout() {
        Log.e("布局更新", "CourseNormalLayout")
        val designSize = CheckLayoutData(screenWidth, screenHeight).apply {
            designWidth = 1280
            designHeight = 720
            minWidth = 320
            minHeight = 240
        }
        designSize.calculate()
        courseWidth = designSize.courseWidth
        courseHeight = designSize.courseHeight
        courseVideoHeight = designSize.courseHeight

        secondVideoHeight = designSize.courseHeight
        secondVideoWidth = designSize.videoWidth

        teacherVideoWidth = designSize.videoWidth
        teacherVideoHeight = designSize.videoHeight

        // The split values come straight from the design constants, not from the screen. They stay
        // 960x720 for the screen area and 320x240 for the teacher on every device.
        splitScreenWidth = designSize.designWidth - designSize.minWidth
        splitScreenHeight = designSize.designHeight
        splitTeacherWidth = designSize.minWidth
        splitTeacherHeight = designSize.minHeight

        courseVideoWidth = courseWidth - teacherVideoWidth

        Log.e(
            "CourseNormalLayout", "courseVideoWidth:$courseVideoWidth courseVideoHeight:$courseVideoHeight " +
                    "secondVideoWidth:$secondVideoWidth secondVideoHeight:$secondVideoHeight courseWidth:$courseWidth courseHeight:$courseHeight " +
                    "secondVideoMarin:${secondVideoMarin.left} ${secondVideoMarin.top} ${secondVideoMarin.right} " +
                    "${secondVideoMarin.bottom} courseVideoMarin:${courseVideoMarin.left} ${courseVideoMarin.top} ${courseVideoMarin.right} ${courseVideoMarin.bottom}"
        )

    }

    /**
     * Holds the inputs, ratios and outputs of one sizing pass. The constructor arguments are
     * copied into mutable fields so callers can change them before calculate.
     */
    internal class CheckLayoutData(screenWidth: Int, screenHeight: Int) {

        var screenWidth = 0
        var screenHeight = 0
        init {
            this.screenWidth = screenWidth
            this.screenHeight = screenHeight
        }

        //设计屏幕尺寸
        var designWidth = 0
        var designHeight = 0

        //内容区域最小值
        var minWidth = 0
        var minHeight = 0

        //根据屏幕大小算出来的内容真实尺寸
        var courseWidth = 0
        var courseHeight = 0

        //根据屏幕大小算出来的视频真实尺寸
        var videoWidth = 0

        var splitWidth = 0
        var videoHeight = 0

        //设计屏幕比
        var ratio1 = RATIO_16_9

        //内容区域最小比
        var ratio2 = RATIO_4_3

        //设计屏幕比和内容区域最小比的宽比较
        var ratio3 = 4f

        /**
         * 计算出适应当前屏幕的课件和视频区域的尺寸，该方法只负责宽高的计算，不负责布局
         */
        fun calculate() {
            // With a zero screenHeight this float division gives infinity or NaN instead of
            // throwing.
            val screenRatio = (screenWidth * 1.0f / (screenHeight * 1.0f))

            // Each ratio is recomputed only when both of its inputs exceed 1. Otherwise it keeps
            // the value set at construction or by reset.
            if (designWidth > 1 && designHeight > 1)
                ratio1 = designWidth * 1.0f / (designHeight * 1.0f)

            if (minWidth > 1 && minHeight > 1)
                ratio2 = minWidth * 1.0f / (minHeight * 1.0f)

            if (designWidth > 1 && minWidth > 1)
                ratio3 = designWidth * 1.0f / (minWidth * 1.0f)


            //根据设计屏幕的宽高比和屏幕的宽高比做比较，来确定使用固定高度还是宽度
            //screenRatio < designRatio，使用固定宽度
            //否则使用固定高度

            if (ratio1 > screenRatio) {
                courseWidth = screenWidth
                courseHeight = (courseWidth / ratio1).toInt()
            } else {
                courseHeight = screenHeight
                courseWidth = (courseHeight * ratio1).toInt()
            }


            // The video width is the course width divided by the design-to-minimum width ratio
            // (1280/320 = 4), and the height keeps the minimum's 4:3 shape. So 1920 gives 480x360,
            // with toInt truncating each step.
            videoWidth = (courseWidth / ratio3).toInt()
            videoHeight = (videoWidth / ratio2).toInt()
            splitWidth = videoWidth
        }

        /**
         * Zeroes every size, sets ratio1 and ratio2 to 16:9 and sets ratio3 to DEFAULT_SCALE. A
         * later calculate without new inputs falls back to those ratios.
         */
        fun reset() {
            designWidth = 0
            designHeight = 0

            minWidth = 0
            minHeight = 0

            courseWidth = 0
            courseHeight = 0

            videoWidth = 0
            splitWidth = 0
            videoHeight = 0

            ratio1 = RATIO_16_9
            ratio2 = RATIO_16_9
            ratio3 = DEFAULT_SCALE
        }
    }
}
