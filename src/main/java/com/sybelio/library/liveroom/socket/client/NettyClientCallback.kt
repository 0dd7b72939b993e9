package com.sybelio.library.liveroom.socket.client

import io.netty.channel.nio.NioEventLoopGroup

interface NettyClientCallback {
    /**
     * Opens a connection on the given event loop group.
     */
    fun connect(group: NioEventLoopGroup?,host: String?, port: Int)

    // 发送数据
    fun send(message: Any?)

    // 连接成功
    fun onConnected()
    
    // 连接断开
    fun onDisconnected()
}
