/*
 * Every size and margin is a mutable property; teacherVideoMarin alone may be null and must be
 * checked, while the other margins are non-null Rects.
 */
package com.sybelio.library.liveroom.entity.base

import android.graphics.Rect

/**
 * 课件区域和各视频区域的尺寸与边距，initLayout 按屏幕大小计算
 */
interface ICourseLayout {
    var courseWidth: Int
    var courseHeight: Int
    var courseVideoWidth: Int
    var courseVideoHeight: Int
    var teacherVideoWidth: Int
    var teacherVideoHeight: Int
    var secondVideoWidth: Int
    var secondVideoHeight: Int
    var splitScreenWidth: Int
    var splitScreenHeight: Int
    var splitTeacherWidth: Int
    var splitTeacherHeight: Int
    var courseVideoMarin: Rect
    var teacherVideoMarin: Rect?
    var secondVideoMarin: Rect

    fun initLayout()
}
