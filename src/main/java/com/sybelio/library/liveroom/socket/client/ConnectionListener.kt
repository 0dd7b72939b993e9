package com.sybelio.library.liveroom.socket.client

/**
 * 连接状态监听
 */
interface ConnectionListener {
    /**
     * 服务器可用
     */
    fun onReady()
}
