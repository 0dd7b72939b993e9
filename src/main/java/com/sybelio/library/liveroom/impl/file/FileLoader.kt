/*
 * Downloads files one after another into a directory under the CacheManager cache directory,
 * naming each file by the md5 of its URL. Each load gets a timestamp token, and download and the
 * callbacks ignore any token other than the current one. Because clear blanks the token, callbacks
 * from a cleared load stop there. The head of pendingUrls is the file being downloaded, and it is
 * removed only when its callback arrives.
 */
package com.sybelio.library.liveroom.impl.file

import android.os.Message

import com.sybelio.download.CacheManager
import com.sybelio.library.liveroom.common.utils.system.handler.HandlerMessage
import com.sybelio.library.liveroom.http.DownloadTools
import com.sybelio.utils.Utils

class FileLoader : HandlerMessage, DownloadTools.OnDownloadListener {

    companion object {
        private const val CACHE_DIR_NAME = "liveroom_file"

        fun getCacheDirectory(): String? {
            val cacheDirectory = CacheManager.getInstance().cacheDirectory
            return "${cacheDirectory.path}/$CACHE_DIR_NAME"
        }

        fun getFilePath(url: String?): String? {
            return "${getCacheDirectory()}/${Utils.md5(url)}"
        }

        /**
         * The shared loader behind clearAll and addAll.
         */
        private val loader = FileLoader()

        @JvmStatic
        fun clearAll() {
            loader.clear()
        }

        @JvmStatic
        fun addAll(urls: List<String>?) {
            loader.add(urls)
        }

    }

    /**
     * The head is the file currently downloading; the list is empty when no load runs.
     */
    private var pendingUrls: List<String> = mutableListOf()
    private var loadToken: String = ""

    fun clear() {
        // The blank token makes late callbacks from the previous load return early.
        this.loadToken = ""
        this.pendingUrls = mutableListOf()
    }

    /**
     * A message carrying a token downloads the next file of that load.
     */
    override fun handleMessage(msg: Message?) {
        (msg?.obj as? String)?.let { download(it) }
    }

    /**
     * Queues the urls; an idle loader starts a new load (a new token) with them.
     */
    fun add(urls: List<String>?) {
        if (urls.isNullOrEmpty()) {
            return
        }
        // idle is read before appending, so extra URLs join a running load instead of starting
        // another. For example, pending [a] plus [b, c] becomes [a, b, c] with no new download.
        val idle = pendingUrls.isEmpty()
        pendingUrls = pendingUrls + urls
        if (idle) {
            loadToken = System.currentTimeMillis().toString()
            download(loadToken)
        }
    }

    override fun onDownloadSuccess(savePath: String?, originUrl: String?, token: String?) {
        if (this.loadToken != token) {
            return
        }
        next(loadToken)
    }

    override fun onDownloadFailed(throwable: Throwable?, originUrl: String?, token: String?) {
        if (this.loadToken != token) {
            return
        }
        next(loadToken)
    }

    /**
     * Done with the first file, successful or not: the load goes on with the rest.
     */
    private fun next(token: String) {
        pendingUrls = pendingUrls.drop(1)
        download(token)
    }

    fun download(token: String) {
        if (this.loadToken != token) {
            return
        }
        // An empty list ends the load, so the next add sees it as idle and issues a new token.
        val first = pendingUrls.firstOrNull() ?: return
        val savePath = getFilePath(first)
        // savePath is built by a string template, so this check always passes.
        if (savePath != null) {
            DownloadTools.download(first!!, savePath, token, this)
        }
    }


}
