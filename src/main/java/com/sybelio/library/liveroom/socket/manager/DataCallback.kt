/*
 * Receives a data connection's open, error, incoming bytes and close events.
 */
package com.sybelio.library.liveroom.socket.manager

/**
 * 数据来回调接口
 */
public interface DataCallback {
    fun onOpen()
    fun onError(exception: Exception)
    fun onData(data: ByteArray?)
    fun onClose()
}
