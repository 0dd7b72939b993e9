/*
 * Holds a mutable screen width and height for ICourseLayout implementations.
 */
package com.sybelio.library.liveroom.entity.base

abstract class BaseCourseLayout(screenWidth: Int, screenHeight: Int) : ICourseLayout {
    var screenWidth = screenWidth
    var screenHeight = screenHeight
}
