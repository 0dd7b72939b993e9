/*
 * Handles frames whose type code is 2. The payload is decoded as an Ack, and that Ack is only
 * written to the debug log when socket logging is enabled. Nothing is forwarded.
 */
package com.sybelio.library.liveroom.msgroute.switchmap

import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager
import com.sybelio.library.liveroom.glx.socket.kodec.Ack

class AckHandler(callback: LiveSocketManager?) : FrameHandler(callback) {
    override fun accepts(type: Int): Boolean {
        return type == 2
    }

    @Throws(Exception::class)
    override fun handle(bytes: ByteArray?) {
        // After destroy clears the callback, frames are dropped before decoding.
        if (callback == null) {
            return
        }
        val ack = Ack.ADAPTER.decode(bytes!!)
        if (LiveRoomState.supportConfig.isSupportSocketLog) {
            LiveLog.d("Netty", "ack 2:$ack")
        }
    }
}
