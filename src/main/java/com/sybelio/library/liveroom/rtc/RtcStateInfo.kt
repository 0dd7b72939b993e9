/*
 * Mutable holder for an RTC status code, tag, timestamp and extra text.
 */
package com.sybelio.library.liveroom.rtc

class RtcStateInfo {
    @JvmField
    var status = 0
    @JvmField
    var tag: String? = null
    @JvmField
    var timestamp: Long = 0
    var extra: String? = ""
    fun clearTag() {
        tag = null
    }
}
