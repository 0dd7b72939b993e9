/*
 * Sizes the courseware video for fullscreen: initLayout builds a VideoFitter from the screen size,
 * gives it a 1280x720 design size, and copies the fitted size into courseVideoWidth and
 * courseVideoHeight. VideoFitter scales a video of one aspect ratio to fill one screen dimension
 * and leave borders on the other. This class leaves the other size and margin fields at their
 * initial zero or empty Rect values.
 */
package com.sybelio.library.liveroom.entity.layout.normal

import android.graphics.Rect
import android.util.Log
import com.sybelio.library.liveroom.entity.base.BaseCourseLayout

class CourseFullscreenLayout(screenWidth: Int, screenHeight: Int) : BaseCourseLayout(screenWidth, screenHeight) {
    /**
     * 课件宽度
     */
    override var courseVideoWidth = 0

    /**
     * 课件高度
     */
    override var courseVideoHeight = 0
    public override var courseWidth = 0
    public override var courseHeight = 0

    companion object {
        /**
         * Default 16:9 ratio, used when no valid design size is given.
         */
        private const val ASPECT_RATIO = 1.7777778f
    }

    override var secondVideoWidth = 0
    override var secondVideoHeight = 0
    override var teacherVideoWidth = 0
    override var teacherVideoHeight = 0
    override var splitScreenWidth = 0
    override var splitScreenHeight = 0
    override var splitTeacherWidth = 0
    override var splitTeacherHeight = 0
    override var courseVideoMarin = Rect()
    override var secondVideoMarin = Rect()
    override var teacherVideoMarin: Rect? = Rect()
    override fun initLayout() {
        Log.e("布局更新", "CourseFullscreenLayout")
        // Example: a 2400x1080 screen has ratio 2.22, which is above 16:9, so the video fills the
        // height at 1080 and the width becomes 1920.
        val videoFitter = VideoFitter(screenWidth, screenHeight)
        videoFitter.designWidth = 1280
        videoFitter.designHeight = 720
        // Must run after the design size is set, or the default or previous aspect ratio is used.
        videoFitter.computeLayout()
        courseVideoWidth = videoFitter.videoWidth
        courseVideoHeight = videoFitter.videoHeight
    }

    /**
     * 创建视频尺寸合适器对象。
     *
     * @param width  目标屏幕宽度(单位px)
     * @param height 目标屏幕高度 (单位px)
     */
    class VideoFitter(var width: Int, var height: Int) {
        /**
         * The design size only replaces aspectRatio when both values exceed 1.
         */
        var designWidth = 0
        var designHeight = 0
        var videoWidth = 0

        /**
         * 适应后的视频高度.
         */
        var videoHeight = 0

        /**
         * 视频宽高比
         */
        var aspectRatio = ASPECT_RATIO

        /**
         * 重置最初状态
         */
        fun reset() {
            designWidth = 0
            designHeight = 0
            videoWidth = 0
            videoHeight = 0
            aspectRatio = ASPECT_RATIO
        }

        /**
         * 计算视频适应后的尺寸.
         */
        fun computeLayout() {
            val screenAR = width * 1.0f / (height * 1.0f)
            if (designWidth > 1 && designHeight > 1) {
                // This value stays in aspectRatio after the call until reset restores the default.
                aspectRatio = designWidth * 1.0f / (designHeight * 1.0f)
            }
            val aspect = aspectRatio
            if (aspect > screenAR) {
                // video is wider than the screen: fill the width
                // (top and bottom side have black borders)
                videoWidth = width
                // Example: a 1280x1024 screen has ratio 1.25, which is below 16:9, so the result
                // is 1280x720.
                videoHeight = (width / aspect).toInt()
            } else {
                // video is narrower than the screen: fill the height
                // (left and right side have black borders)
                videoHeight = height
                // toInt truncates toward zero, so the width can be a pixel below the exact
                // product.
                videoWidth = (height * aspect).toInt()
            }
        }
    }
}
