/*
 * Runs one length-framed TCP connection on a Netty event loop and turns its events into
 * SendCallback calls. connect builds the pipeline of frame decoder, write-idle timer and this
 * handler, and the channel callbacks then report activity, frames, heartbeat prompts and failures.
 * isClosed is shared between caller threads and the event loop, and once it is set nothing more is
 * reported. sendError, channelInactive and exceptionCaught report before they set it, so each
 * failure is reported once.
 */
package com.sybelio.library.liveroom.socket.client

import com.sybelio.library.liveroom.socket.exception.ConnectionLostException
import com.sybelio.library.liveroom.socket.manager.IdleStateMap
import com.sybelio.library.liveroom.socket.manager.SendCallback
import io.netty.bootstrap.Bootstrap
import io.netty.buffer.ByteBuf
import io.netty.buffer.ByteBufUtil
import io.netty.buffer.Unpooled
import io.netty.channel.Channel
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInitializer
import io.netty.channel.ChannelOption
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.codec.LengthFieldBasedFrameDecoder
import io.netty.handler.timeout.IdleStateEvent
import io.netty.handler.timeout.IdleStateHandler

/**
 * One channel to the server. Incoming frames reach [callback] without their 4-byte length; every
 * callback carries [sessionId]: channel active → onMessage, frame → onBinaryResponse, write idle →
 * onResponse (time for a heartbeat), failure or lost link → onFailure. Subclasses encode in [write].
 */
abstract class BaseNettyHandler(protected var callback: SendCallback?, protected val sessionId: String)
    : SimpleChannelInboundHandler<ByteBuf>(), NettyClientCallback {

    /**
     * This is set only in channelActive, so sendBytes does nothing until the connection is up.
     */
    var channel: Channel? = null
        private set

    // 客户端主动关闭后不再上报
    @Volatile
    var isClosed = false
        private set

    abstract fun write(byteBuffer: Any?)

    override fun connect(group: NioEventLoopGroup?, host: String?, port: Int) {
        if (group == null || host == null) {
            sendError(IllegalStateException("no host"))
            return
        }
        // A missing group or host, and a connect that fails, both reach the callback through
        // sendError. The handler joins this one channel's pipeline, and because
        // SimpleChannelInboundHandler is not sharable, each instance serves a single connection.
        Bootstrap().group(group).channel(NioSocketChannel::class.java)
            .option(ChannelOption.TCP_NODELAY, true)
            .handler(object : ChannelInitializer<SocketChannel>() {
                override fun initChannel(ch: SocketChannel) {
                    // The decoder reads a 4-byte length at offset 0 that counts only the body,
                    // then strips it: a header of 3 followed by 3 bytes yields a 3-byte frame. A
                    // body over MAX_FRAME_LENGTH fails through exceptionCaught. Only writer idle
                    // is enabled, firing after HEARTBEAT_SECONDS without a write.
                    ch.pipeline().addLast(
                        LengthFieldBasedFrameDecoder(MAX_FRAME_LENGTH, 0, 4, 0, 4),
                        IdleStateHandler(0, HEARTBEAT_SECONDS, 0),
                        this@BaseNettyHandler
                    )
                }
            })
            .connect(host, port)
            .addListener(ChannelFutureListener { if (!it.isSuccess) sendError(it.cause()) })
    }

    override fun send(message: Any?) {
        write(message)
    }

    override fun sendBytes(bytes: ByteArray) {
        // The bytes are wrapped, not copied, so the array must stay unchanged until the write
        // completes; writes before activity or after close are dropped silently.
        val ch = channel ?: return
        if (!isClosed && ch.isActive) {
            ch.writeAndFlush(Unpooled.wrappedBuffer(bytes))
        }
    }

    fun sendError(cause: Throwable?) {
        if (!isClosed) {
            callback?.onFailure(cause, sessionId)
        }
    }

    override fun onConnected() {
        // 通道就绪由 channelActive 上报
    }

    override fun onDisconnected() {
        // The flag is set before closing, so the channelInactive that follows reports no failure
        // for a close the client asked for.
        isClosed = true
        channel?.close()
    }

    override fun release() {
        onDisconnected()
        // The callback is cleared after closing, so no later event can reach it.
        callback = null
    }

    override fun channelActive(ctx: ChannelHandlerContext) {
        // If onDisconnected ran while connecting, the channel is closed as soon as it opens and
        // its activity is not reported.
        channel = ctx.channel()
        if (isClosed) {
            ctx.close()
            return
        }
        callback?.onMessage(sessionId)
    }

    override fun channelInactive(ctx: ChannelHandlerContext) {
        // The order is report first, then mark closed. An unrequested drop gives one
        // ConnectionLostException, while after onDisconnected or exceptionCaught isClosed is
        // already set and nothing is reported.
        sendError(ConnectionLostException())
        isClosed = true
    }

    override fun channelRead0(ctx: ChannelHandlerContext, msg: ByteBuf) {
        if (!isClosed) {
            // The bytes are copied out because SimpleChannelInboundHandler releases msg once this
            // method returns.
            callback?.onBinaryResponse(ByteBufUtil.getBytes(msg), sessionId)
        }
    }

    override fun userEventTriggered(ctx: ChannelHandlerContext, evt: Any) {
        if (evt is IdleStateEvent) {
            // Only write-idle events arrive here. Their state is mapped through IdleStateMap, and
            // mapped values 1 and 2 prompt a heartbeat while other values are ignored.
            when (IdleStateMap.`$SwitchMap$io$netty$handler$timeout$IdleState`[evt.state().ordinal]) {
                1, 2 -> if (!isClosed) callback?.onResponse(sessionId)
            }
        } else {
            // Other user events continue down the pipeline.
            super.userEventTriggered(ctx, evt)
        }
    }

    override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
        // This also covers decoder errors such as an over-long frame. After the single report, the
        // close triggers channelInactive, which then stays silent.
        sendError(cause)
        isClosed = true
        ctx.close()
    }

    companion object {
        /**
         * 4 MiB is the largest frame body the decoder accepts.
         */
        const val MAX_FRAME_LENGTH = 4 * 1024 * 1024
        // 写空闲多久发一次心跳
        const val HEARTBEAT_SECONDS = 5
    }
}
