/*
 * Handles frames whose type code is 3 by decoding a Free. For the LASERPEN type it reads two ints
 * from the byte payload and posts them as a Point2 with message 60136. Frames without a payload,
 * other types and payloads that are not exactly 8 bytes long are dropped.
 */
package com.sybelio.library.liveroom.msgroute.switchmap

import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager
import com.sybelio.library.liveroom.entity.geometry.Point2
import com.sybelio.library.liveroom.glx.socket.kodec.Free
import com.sybelio.library.liveroom.message.MessageDispatcher

class FreeHandler(callback: LiveSocketManager?) : FrameHandler(callback) {
    override fun accepts(type: Int): Boolean {
        return type == 3
    }

    @Throws(Exception::class)
    override fun handle(bytes: ByteArray?) {
        if (callback == null) {
            return
        }
        if (LiveRoomState.supportConfig.isSupportSocketLog) {
            LiveLog.d("Netty", "3:")
        }
        val free: Free? = Free.ADAPTER.decode(bytes!!)
        if (LiveRoomState.supportConfig.isSupportSocketLog) {
            LiveLog.d("Netty", "free=======>$free")
        }

        if (free == null || free.d == null) {
            return
        }
        var data: ByteArray? = free.d?.toByteArray()
        when (free.tp) {
            Free.Type.LASERPEN -> {
                if (data != null) {
                    // Exactly 8 bytes are required: bytes 0 to 3 hold x and bytes 4 to 7 hold y,
                    // so readInt never reads past the end of the array.
                    if (data.size == 8) {
                        val x: Int = readInt(data, 0)
                        val y: Int = readInt(data, 4)
                        MessageDispatcher.getLiveDispatch().sendMessage(60136, Point2(x, y))
                    }
                }
            }
            else -> {
            }
        }
    }

    // Reads a little-endian 32-bit int starting at idx.
    private fun readInt(data: ByteArray, idx: Int): Int {
        // Each byte is masked with 0xff before shifting to stop sign extension; for example, bytes
        // 10 27 00 00 in hex give 0x2710 = 10000, and FF FF FF FF gives -1.
        return 0xff and data[idx + 3].toInt() shl 24 or
                (0xff and data[idx + 2].toInt() shl 16) or
                (0xff and data[idx + 1].toInt() shl 8) or
                (0xff and data[idx].toInt())
    }
}
