/*
 * Turns queued message codes into calls on a BaseSocketClient target. dispatch receives each
 * message with its target and maps the code to one client method. For MSG_NETWORK_CHANGED it also
 * starts a polling loop that rechecks connectivity every 5 s until the network returns and then
 * asks the client to close and retry. removeAllMessages and removeTimeoutMessages cancel pending
 * codes so that stopped or reset clients receive no stale ticks.
 */
package com.sybelio.library.liveroom.socket.client

import android.os.Message
import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig
import com.sybelio.library.liveroom.impl.handler.ThreadedWeakTask
import com.sybelio.network.NetworkUtils

class SocketClientHandler(liveSocketClient: BaseSocketClient?, mainThread: Boolean) : ThreadedWeakTask<BaseSocketClient>(liveSocketClient, mainThread) {
    companion object {
        const val MSG_START = 1000

        const val MSG_STOP = 1001

        // 心跳定时器
        const val MSG_TIMEOUT_CHECK = 5000
        const val MSG_HEARTBEAT_CHECK = 5001
        const val MSG_RECONNECT_CHECK = 6001

        // 心跳消息
        const val MSG_HEARTBEAT = 3000

        // 长时间
        const val MSG_LONG_TIMEOUT = 120000

        // 等待时间 5秒
        const val MSG_WAIT = 5000

        // 重试时间
        const val MSG_RETRY_INTERVAL = 10000

        // 外部发送的消息
        const val MSG_DATA = 4001

        // 网络状态变化
        const val MSG_NETWORK_CHANGED = 7001

        const val MSG_NETWORK_CHECK = 7002
        /**
         * Used as a delay in milliseconds, so 5000 means 5 seconds between network checks.
         */
        const val MSG_DELAY = 5000
    }

    /**
     * MSG_NETWORK_CHANGED, MSG_NETWORK_CHECK and MSG_LONG_TIMEOUT are not removed here, so a
     * pending network poll keeps running after this call.
     */
    fun removeAllMessages() {
        removeMessages(MSG_START)
        removeMessages(MSG_HEARTBEAT)
        removeMessages(MSG_STOP)
        removeMessages(MSG_DATA)
        removeMessages(MSG_TIMEOUT_CHECK)
        removeMessages(MSG_HEARTBEAT_CHECK)
        removeMessages(MSG_RECONNECT_CHECK)
    }

    /**
     * Only the reconnect check and heartbeat codes are cancelled; MSG_TIMEOUT_CHECK and
     * MSG_HEARTBEAT_CHECK stay queued.
     */
    fun removeTimeoutMessages() {
        removeMessages(MSG_RECONNECT_CHECK)
        removeMessages(MSG_HEARTBEAT)
    }

    /**
     * A null message or an unlisted code does nothing. A null target skips the client call, but
     * network polling is still scheduled.
     */
    override fun dispatch(msg: Message?, target: BaseSocketClient?) {
        msg?.run {
            when (this.what) {
                MSG_START -> target?.onRetryTick()
                MSG_STOP -> target?.onRetryFinished()

                MSG_HEARTBEAT -> target?.onFinish()
                // 连接断开，尝试重连
                MSG_TIMEOUT_CHECK -> target?.onRetry()
                // 一段时间没有消息，尝试重连
                MSG_HEARTBEAT_CHECK -> target?.onReconnect()

                MSG_RECONNECT_CHECK -> target?.onTimeout()
                // 网络状态变化了
                MSG_NETWORK_CHANGED -> {
                    target?.onRetryFinished()
                    // Schedules the first connectivity check 5 s after the change.
                    sendEmptyMessageDelayed(MSG_NETWORK_CHECK, MSG_DELAY)
                }

                MSG_NETWORK_CHECK -> {
                    // Drops any other queued check first. For example, two change events queue two
                    // checks, and the first check to run cancels the second so that only one poll
                    // chain continues.
                    removeMessages(MSG_NETWORK_CHECK)
                    if (!NetworkUtils.isNetworkAvailable()) {
                        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()){
                            LiveLog.d("NettyClientFactory", "checkNetwork~~~::tcpClient==>::tcpClient==>无网络延迟重连")
                        }
                        // With no network, this code re-posts itself every 5 s, with no limit,
                        // until the network returns or the messages are removed.
                        sendEmptyMessageDelayed(MSG_NETWORK_CHECK, MSG_DELAY)
                    } else {
                        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                            LiveLog.d("NettyClientFactory", "checkNetwork~~~::tcpClient==>::tcpClient==>恢复重连")
                        }
                        // The network is back, so the chain ends by handing the reconnect to the
                        // client.
                        target?.closeAndRetryLater()
                    }
                }

                MSG_LONG_TIMEOUT -> target?.resumeNetworkConnect()
                // 发送消息到服务端
                MSG_DATA -> {
                    // The message's obj payload is passed to the client unchanged.
                    target?.sendMessage(this.obj)
                }
            }
        }
    }
}
