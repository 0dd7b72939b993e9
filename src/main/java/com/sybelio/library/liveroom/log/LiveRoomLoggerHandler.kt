/*
 * Flushes System.out and System.err, only while LiveRoomLog's switch is on.
 */
package com.sybelio.library.liveroom.log

/**
 * 退出直播间时把已打出的日志写出（日志打开时）
 */
object LiveRoomLoggerHandler {

    @JvmStatic
    fun flushLog() {
        if (LiveRoomLog.isEnableLog()) {
            System.out.flush()
            System.err.flush()
        }
    }
}
