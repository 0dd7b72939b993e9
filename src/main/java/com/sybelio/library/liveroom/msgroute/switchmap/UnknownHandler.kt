/*
 * Catches every frame type code outside 0 to 3, the codes the other handlers accept, and only logs
 * it. It never decodes the payload or checks whether the callback was cleared.
 */
package com.sybelio.library.liveroom.msgroute.switchmap

import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager

class UnknownHandler(callback: LiveSocketManager?) : FrameHandler(callback) {
    override fun accepts(type: Int): Boolean {
        return type < 0 || type > 3
    }

    @Throws(Exception::class)
    override fun handle(bytes: ByteArray?) {
        if (LiveRoomState.supportConfig.isSupportSocketLog) {
            LiveLog.d("Netty", "unknown msg!!!")
        }
    }
}
