/*
 * Receives text, binary, message and failure results of socket sends.
 */
package com.sybelio.library.liveroom.socket.manager

interface SendCallback {
    fun onResponse(message: String)
    fun onFailure(call: Throwable?, msg: String)

    fun onBinaryResponse(bytes: ByteArray?, message: String)
    fun onMessage(text: String)
}
