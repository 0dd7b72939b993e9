/*
 * Notified when the live connection succeeds, including recovery after an error, or fails.
 */
package com.sybelio.library.liveroom.socket.manager

import com.sybelio.library.liveroom.entity.LiveErrorMessage

interface LiveErrorListener {
    // 连接成功后，连接异常后重新连接成功
    fun onConnectSuccess()

    // 当前连接异常，自动尝试重新连接
    fun onConnectError(message: LiveErrorMessage?)
}
