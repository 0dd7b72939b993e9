package com.sybelio.library.liveroom.support.guide

/**
 * 执行引导接口
 */
interface CourseGuideCallback {

    /**
     * 执行引导下一个
     */
    fun onNext()
}
