/*
 * Process-wide log switch that LiveRoomLoggerHandler.flushLog checks before flushing the standard
 * output streams.
 */
package com.sybelio.library.liveroom.log

/**
 * 直播间日志开关：入口按 LOG_DEBUG 设置（非正式环境始终打开），退出时据此写出日志
 */
object LiveRoomLog {

    private var enableLog = false

    @JvmStatic
    fun isEnableLog(): Boolean = enableLog

    @JvmStatic
    fun setEnableLog(enableLog: Boolean) {
        this.enableLog = enableLog
    }
}
