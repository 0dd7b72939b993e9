/*
 * Extends RtcEventHandler with one readiness callback for the engine to signal.
 */
package com.sybelio.library.liveroom.course.rtc.control

import com.sybelio.library.liveroom.glx.webrtc.base.RtcEventHandler

/**
 * RTC 引擎的配置方：引擎初始化时登记为事件接收方，引擎就绪后收到 setReady(true)
 */
interface RtcInfoConfig : RtcEventHandler {

    fun setReady(ready: Boolean)
}
