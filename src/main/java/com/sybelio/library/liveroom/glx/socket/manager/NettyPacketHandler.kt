/*
 * Frames outgoing room packets for a Netty channel and hands them to the base handler's byte
 * sender. write accepts either a RequestPackage, which sendPackage encodes, optionally gzips,
 * prefixes with a 2-byte header and a 4-byte length, or a raw byte array sent as it is. Failures
 * and a closed or inactive channel are reported through sendError rather than thrown. When socket
 * logging is enabled, each framed package is decoded back and logged before it is sent.
 */
package com.sybelio.library.liveroom.glx.socket.manager

import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.common.utils.system.CourseToolSupport
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.glx.socket.kodec.RequestPackage
import com.sybelio.library.liveroom.socket.client.BaseNettyHandler
import com.sybelio.library.liveroom.socket.manager.SendCallback
import com.sybelio.library.liveroom.socket.exception.WrappedException
import com.sybelio.logger.YrLogger

class NettyPacketHandler(callback: SendCallback?, sessionId: String)
    : BaseNettyHandler(callback, sessionId) {

    // Strips the 2-byte header, ungzips when the first byte flags compression, and logs the package
    private fun decodeAndLog(request: ByteArray) {
        // Drops the flag byte and the second header byte, which sendPackage always writes as zero,
        // so request must hold at least 2 bytes.
        val requestBytes = ByteArray(request.size - 2)
                .also { System.arraycopy(request, 2, it, 0, request.size - 2) }
        val bytesOfPackage = when {
            // 128.toByte() is the byte 0x80, the compression flag that sendPackage sets.
            request[0].compareTo(128.toByte()) == 0 -> CourseToolSupport.ungzip(requestBytes)
            else -> requestBytes
        }
        val rp = RequestPackage.ADAPTER.decode(bytesOfPackage)
        if (LiveRoomState.supportConfig.isSupportSocketLog) {
            LiveLog.d("Netty", rp.toString())
        }
    }

    override fun write(byteBuffer: Any?) {
        if (this.isClosed) {
            return
        }
        YrLogger.d("Netty", "request+${this.isClosed}")
        // A null channel counts as inactive, so it takes the error path.
        if (true == this.channel?.isActive) {
            try {
                // Any other type, including null, is ignored without an error.
                when (byteBuffer) {
                    is RequestPackage -> sendPackage(byteBuffer)
                    is ByteArray -> sendBytes(byteBuffer)
                }
            } catch (e: Exception) {
                sendError(WrappedException(e))
            }
        } else
            sendError(Exception("SOCKET CLOSE"))
    }

    // Wire format: 4-byte big-endian length, then a 2-byte header (first byte 0x80 if gzipped), then the payload
    fun sendPackage(rp: RequestPackage?) {
        val packageBytes = RequestPackage.ADAPTER.encode(rp)
        val bytesOfPackage = when (packageBytes.size > 65) {
            true -> CourseToolSupport.gzip(packageBytes)
            false -> packageBytes
        }
        // Worked case: a 40-byte encoded package is not gzipped, request is 42 bytes with flag
        // 0x00, the prefix encodes 42, and 46 bytes are sent in all.
        val length = bytesOfPackage.size + 2
        val request = ByteArray(length)
        // The flag is decided by the same uncompressed-size test as above, so it is set exactly
        // when the gzip branch was taken.
        when (packageBytes.size > 65) {
            true -> request[0] = 0x80.toByte()
            false -> request[0] = 0x00
        }
        System.arraycopy(bytesOfPackage, 0, request, 2, bytesOfPackage.size)
        if (LiveRoomState.supportConfig.isSupportSocketLog) {
            decodeAndLog(request)
        }
        val len = CourseToolSupport.intToBytesBig(request.size)
        val requestBytes =
            ByteArray(4 + length).also {
                System.arraycopy(len, 0, it, 0, 4)
                System.arraycopy(request, 0, it, 4, request.size)
            }
        sendBytes(requestBytes)
    }

}
