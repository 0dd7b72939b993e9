/*
 * Holds process-wide mutable settings for the retry count, retry delay multiplier and timeout,
 * shared by every caller of this object.
 */
package com.sybelio.library.liveroom.socket.manager

object SocketConfig {
    private const val DEFAULT_RETRY_LIMIT = 15
    private const val DEFAULT_RETRY_DELAY = 2
    private const val DEFAULT_TIMEOUT = 2
    // 最大重试次数
    var retryLimit = DEFAULT_RETRY_LIMIT
    // 重试时间倍数
    var retryDelay = DEFAULT_RETRY_DELAY
    // 网络请求超时时间
    @JvmField
    var timeout = DEFAULT_TIMEOUT

    /**
     * Restores 15 retries, multiplier 2 and timeout 2, undoing any runtime changes.
     */
    @JvmStatic
    fun resetDefaults(){
        retryLimit = DEFAULT_RETRY_LIMIT
        retryDelay = DEFAULT_RETRY_DELAY
        timeout = DEFAULT_TIMEOUT
    }
}
