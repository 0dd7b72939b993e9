/*
 * Callback interface for RTC engine events. Every method except onStreamMessage must be
 * implemented, because only that one has an empty default body. Only onJoinChannelSuccess
 * guarantees a non-null uid.
 */
package com.sybelio.library.liveroom.glx.webrtc.base

/**
 * RTC 引擎事件的接收方；uid 为无符号十进制字符串
 */
interface RtcEventHandler {

    fun onJoinChannelSuccess(channel: String?, uid: String)

    fun onUserJoined(uid: String?)

    fun onUserOffline(uid: String?)

    fun onFirstRemoteVideoFrame(uid: String?, width: Int, height: Int)

    fun onFirstRemoteVideoDecoded(uid: String?, width: Int, height: Int)

    fun onFirstLocalVideoFrame(width: Int, height: Int)

    fun onUserMuteVideo(uid: String?, muted: Boolean)

    fun onStreamMessage(uid: String?, data: String?) {
    }
}
