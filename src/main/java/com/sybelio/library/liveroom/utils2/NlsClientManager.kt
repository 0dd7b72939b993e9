/*
 * Keeps one NlsClient created on first request. releaseClient frees and forgets it, so the next
 * getClient builds a new one.
 */
package com.sybelio.library.liveroom.utils2

import com.alibaba.idst.util.NlsClient

object NlsClientManager {

    private var client: NlsClient? = null

    @JvmStatic
    fun getClient(): NlsClient? {
        if (client == null) {
            client = NlsClient()
        }
        return client
    }

    @JvmStatic
    fun releaseClient() {
        if (client != null) {
            client!!.release()
            client = null
        }
    }
}
