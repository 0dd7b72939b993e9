/*
 * Holds one guide step: the guide view class to create, plus x and y placement values that default
 * to zero.
 */
package com.sybelio.library.liveroom.support.guide

/**
 * 引导内容数据包装
 */
class CourseGuideData {

    // 引导view类
    var guideViewClazz: Class<CourseGuideView>?

    // 引导放置的位置x
    var posX: Int = 0

    // 引导放置的位置y
    var posY: Int = 0

    constructor(guideViewClazz: Class<CourseGuideView>?) {
        this.guideViewClazz = guideViewClazz
    }
}
