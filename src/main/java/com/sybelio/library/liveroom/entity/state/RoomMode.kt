package com.sybelio.library.liveroom.entity.state

/**
 * Display modes of the live room; NONE names no display layout.
 */
enum class RoomMode {

    NONE,
    NORMAL,                     //一分三正常展示
    THREE_SCREEN_NORMAL,        //三分屏正常展示
    THREE_SCREEN_REAL,          //三分屏真人
    THREE_SCREEN_FULL_SCREEN,   //三分屏真人全屏
    FULL_SCREEN,                //全屏展示
    SMALL_CLASS,                //小班课展示
    SMALL_CLASS_FULL_SCREEN     //小班课全屏展示
}
