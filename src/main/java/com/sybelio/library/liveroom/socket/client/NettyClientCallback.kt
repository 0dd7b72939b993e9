/*
 * Contract for a Netty client: it connects on a given event loop group, writes messages or already
 * framed bytes, reports connect and disconnect, and can be released so that no further callbacks
 * arrive.
 */
package com.sybelio.library.liveroom.socket.client

import io.netty.channel.nio.NioEventLoopGroup

interface NettyClientCallback {
    fun connect(group: NioEventLoopGroup?,host: String?, port: Int)

    // 发送数据
    fun send(message: Any?)

    // 直接写出已成帧的字节
    fun sendBytes(bytes: ByteArray)

    // 连接成功
    fun onConnected()
    
    // 连接断开
    fun onDisconnected()

    // 断开并不再回调
    fun release()
}
