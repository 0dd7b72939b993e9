/*
 * Base for the socket frame handlers: accepts says whether a handler takes a numeric frame type,
 * handle decodes that frame's payload, and destroy drops the socket manager reference so that
 * subclasses which check it ignore later frames.
 */
package com.sybelio.library.liveroom.msgroute.switchmap

import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager

abstract class FrameHandler(@JvmField protected var callback: LiveSocketManager?) {
    init {
        if (LiveRoomState.supportConfig.isSupportSocketLog) {
            LiveLog.d(javaClass.simpleName, "init~~~")
        }
    }

    abstract fun accepts(type: Int): Boolean
    @Throws(Exception::class)
    abstract fun handle(bytes: ByteArray?)
    fun destroy() {
        if (LiveRoomState.supportConfig.isSupportSocketLog) {
            LiveLog.d(javaClass.simpleName, "onDestory~~~")
        }
        callback = null
    }
}
