/*
 * Prefixes each message with a fixed RTC marker and sends it to LiveLog at debug, error or info
 * level.
 */
package com.sybelio.library.liveroom.rtc

import com.sybelio.library.liveroom.common.utils.log.LiveLog

object RtcLogger {
    @JvmStatic
    fun debug(msg: String) {
        LiveLog.d("RTC LOG ===>:$msg")
    }

    @JvmStatic
    fun error(msg: String) {
        LiveLog.e("RTC LOG ===>:$msg")
    }

    @JvmStatic
    fun info(msg: String) {
        LiveLog.i("RTC LOG ===>:$msg")
    }
}
