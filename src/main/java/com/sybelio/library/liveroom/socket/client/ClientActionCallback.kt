/*
 * Callbacks that a client receives for retry ticks, retry completion and finishing.
 */
package com.sybelio.library.liveroom.socket.client

/**
 * 客户端动作回调
 */
interface ClientActionCallback {
    fun onRetryTick()

    fun onRetryFinished()
    
    fun onFinish()
}
