/*
 * Reads the MsgPackage held in a message envelope's extra field to get its response, its result or
 * a success flag, and casts an object only when its class matches exactly.
 */
package com.sybelio.library.liveroom.msgroute

import com.squareup.wire.Message
import com.sybelio.library.liveroom.event.observer.MessageEnvelope
import com.sybelio.library.liveroom.glx.entity.MsgPackage
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType
import com.sybelio.library.liveroom.glx.socket.kodec.Result

object SocketMessageUtils {

    /**
     * 仅在对象的类与 c 完全一致时返回转换后的对象
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> castOrNull(o: Any?, c: Class<T>?): T? {
        // Exact class equality is used, so an instance of a subclass of c gives null.
        if (o == null || c == null || o.javaClass != c) return null;
        return o as T;
    }

    @JvmStatic
    fun getResponseMessage(envelope: MessageEnvelope<MsgType>?): Message<*, *>? {
        // Null when the envelope is null or its extra is not a MsgPackage.
        return (envelope?.extra as? MsgPackage)?.response
    }

    @JvmStatic
    fun getResult(envelope: MessageEnvelope<MsgType>?): Result? {
        return (envelope?.extra as? MsgPackage)?.result
    }

    /**
     * 没有返回码时按成功处理
     */
    @JvmStatic
    fun isSuccess(envelope: MessageEnvelope<Any>?): Boolean {
        return ((envelope?.extra as? MsgPackage)?.result?.code ?: 0) == 0
    }
}
