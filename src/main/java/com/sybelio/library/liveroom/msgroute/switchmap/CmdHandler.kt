/*
 * Handles frames whose type code is 1 by decoding a Cmd and acting on its type. PONG calls the
 * socket manager's exitRoom and posts message 2008 with the online user count from the nested Pong
 * payload. KICK posts an empty 2009 and UNAUTHORIZED an empty 2010. Other types are ignored.
 */
package com.sybelio.library.liveroom.msgroute.switchmap

import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager
import com.sybelio.library.liveroom.glx.socket.kodec.Cmd
import com.sybelio.library.liveroom.message.MessageDispatcher

class CmdHandler(callback: LiveSocketManager?) : FrameHandler(callback) {
    override fun accepts(type: Int): Boolean {
        return type == 1
    }

    @Throws(Exception::class)
    override fun handle(bytes: ByteArray?) {
        if (callback == null) {
            return
        }
        if (LiveRoomState.supportConfig.isSupportSocketLog) {
            LiveLog.d("Netty", "1:")
        }
        val cmd: Cmd? = Cmd.ADAPTER.decode(bytes!!)
        if (LiveRoomState.supportConfig.isSupportSocketLog) {
            LiveLog.d("Netty", "cmd=======>" + cmd)
        }
        if (cmd == null) {
            return
        }
        when (cmd.tp) {
            Cmd.Type.PONG -> {
                // exitRoom runs even when the Pong payload is absent, and in that case no 2008
                // message is sent.
                callback!!.exitRoom()
                cmd.d?.let {
                    val decode = Cmd.Pong.ADAPTER.decode(it)
                    var onLineUserSize = 0
                    decode?.let {
                        // A missing userSize reports 0 users, so 2008 is still posted whenever the
                        // Pong decodes.
                        onLineUserSize = if (decode.userSize != null) decode.userSize?.toInt()!! else 0
                        MessageDispatcher.getLiveDispatch()
                            .sendMessage(2008, onLineUserSize)
                    }
                }
            }
            Cmd.Type.KICK -> {
                MessageDispatcher.getLiveDispatch().sendEmptyMessage(2009)
            }
            Cmd.Type.UNAUTHORIZED -> {
                MessageDispatcher.getLiveDispatch().sendEmptyMessage(2010)
            }
            else -> {
            }
        }
    }
}
