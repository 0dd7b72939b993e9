/*
 * Drives a user's room join through handler messages: startJoinRoom posts a check message that the
 * handler turns into checkJoinRoom, an operation-timeout message restarts the cycle, and
 * comfirmJoinSuccess cancels any pending timeout. Subclasses supply checkJoinRoom and joinRoom.
 * After onDestroy the handler is null, so later calls post nothing.
 */
package com.sybelio.library.liveroom.glx.webrtc.base

import android.os.Message
import com.sybelio.library.liveroom.rtc.RtcLogger
import com.sybelio.library.liveroom.impl.handler.ThreadedWeakTask

/**
 * Rtc用户的会话管理
 */
abstract class BaseUserSession : ILiveVideoUserSession {

    companion object {
        const val MSG_CHECK_JOIN_ROOM = 1000 // 检查进入房间
        const val MSG_JOIN_ROOM = 1001 // 进入房间
        const val MSG_OPERATION_TIMEOUT = 2000 // 操作超时
        /**
         * Ten seconds: 10 * 1000 = 10,000 ms.
         */
        const val USER_TIMEOUT_MS: Long = 10 * 1000
    }

    @JvmField
    protected var joinAgainHandler: UserSessionHandler? = UserSessionHandler(this, false)

    override fun startJoinRoom() {
        RtcLogger.debug("UserSession startJoinRoom~~~~")
        joinAgainHandler?.sendEmptyMessage(MSG_CHECK_JOIN_ROOM)
    }

    abstract fun checkJoinRoom()

    override fun comfirmJoinSuccess() {
        RtcLogger.debug("UserSession comfirmJoinSuccess~~~~")
        joinAgainHandler?.removeMessages(MSG_OPERATION_TIMEOUT)
    }

    abstract fun joinRoom()

    override fun onDestroy() {
        joinAgainHandler?.release()
        joinAgainHandler = null
    }

    class UserSessionHandler(userSession: BaseUserSession?, useMainLooper: Boolean) :
        ThreadedWeakTask<BaseUserSession?>(userSession, useMainLooper) {
        override fun dispatch(msg: Message?, userSession: BaseUserSession?) {
            when (msg?.what) {
                MSG_JOIN_ROOM -> {
                    RtcLogger.debug("MSG_USER_JOIN_ROOM")
                    userSession?.joinRoom()
                }
                MSG_CHECK_JOIN_ROOM -> {
                    RtcLogger.debug("MSG_CHECK_USER_JOIN_ROOM")
                    userSession?.checkJoinRoom()
                }
                MSG_OPERATION_TIMEOUT -> {
                    RtcLogger.debug("MSG_USER_OPERATION_TIMEOUT")
                    // A timeout re-enters startJoinRoom, repeating the check until
                    // comfirmJoinSuccess removes pending timeouts.
                    userSession?.startJoinRoom()
                }
            }
        }
    }

}
