/*
 * Tracks one course page load for a web view. loadUrl or reload stamps a fresh token and, when the
 * timeout is positive, queues a 70056 message carrying that token. The dispatcher routes that
 * message back to dispatchEvent, which reports a timeout only if the token still belongs to the
 * latest load. getLocalInputStream serves requests from the directories chosen by setCacheDirKey
 * and reports the first request whose URL matches the tag URL. Page success and error are passed
 * straight to the callback.
 */
package com.sybelio.library.liveroom.support.widget.webkit.loader

import android.net.Uri
import com.sybelio.library.liveroom.message.MessageDispatcher
import com.sybelio.library.liveroom.event.observer.MessageEnvelope
import com.sybelio.library.liveroom.event.presenter.EventHandler
import com.sybelio.library.liveroom.manager.webcache.CourseWebCacheDownloadLoader
import com.sybelio.library.liveroom.support.widget.webkit.loader.cache.CacheResourceLoader
import java.io.InputStream

class CourseWebViewLoader : EventHandler {

    private var cacheDirs: Array<String>? = null
    private var matchFound = false
    private var matchUrl: String? = ""

    private var initTime = 0L

    private var callback: CourseWebViewCallback? = null
    private var async = false

    /**
     * Subscribes to message 70056 at construction; onDestroy unsubscribes and drops the callback,
     * so no timeout is reported after it.
     */
    init {
        // 70056：课程加载超时消息
        MessageDispatcher.getLiveDispatch().register(this, *intArrayOf(70056))
    }

    private var matchFromFirst = true

    private var token = ""
    private var url = ""

    /**
     * At zero or below, no timeout is armed, because loadUrl and reload only queue the message
     * when this is above zero.
     */
    private var timeout = -1L

    var openLoadLocalRes = false

    fun setCourseWebViewCallback(callback: CourseWebViewCallback?) {
        this.callback = callback
    }

    fun loadAsync(async: Boolean) {
        this.async = async
    }

    fun isAsync(): Boolean = async

    fun onDestroy() {
        callback = null
        MessageDispatcher.getLiveDispatch().unsubscribeObserver(this)
    }


    companion object{
        const val TIMEOUT_MS = 10 * 1000L
    }


    class LoadTimeoutData {
        var token: String = ""
        var url: String = ""
    }

    /**
     * Re-arms the timeout under a new token for the URL from the last loadUrl, so any earlier
     * timeout message is ignored. initTime is kept, so getLoadTime still counts from the original
     * load.
     */
    fun reload() {
        openLoadLocalRes = false
        matchFound = false
        token = System.currentTimeMillis().toString()
        if (timeout > 0) {
            val message = LoadTimeoutData()
            message.token = token
            message.url = url
            MessageDispatcher.getLiveDispatch().removeMessages(70056)
            MessageDispatcher.getLiveDispatch().keyForTimed(70056, message, timeout)
        }
    }

    fun reset() {
        openLoadLocalRes = false
        matchFound = false
        matchFromFirst = true
    }

    fun setCacheDirKey(vararg subKeys: String) {
        openLoadLocalRes = true
        this.cacheDirs = CourseWebCacheDownloadLoader.getSaveDir(*subKeys)

    }

    fun getLoadTime(): Long {
        // Before any loadUrl, initTime is 0, so this returns the current epoch milliseconds.
        return System.currentTimeMillis() - initTime
    }

    fun onPageLoadSuccess(url: String) {
        callback?.onPageLoadSuccess(url)
    }


    /**
     * 设置加载超时时间
     * @param timeout 超时时间
     */
    fun setLoadTimeout(timeout: Long) {
        this.timeout = timeout
    }

    fun setMatchTagUrl(matchUrl: String?) {
        this.matchUrl = matchUrl
    }

    /**
     * 设置需要监听的tag
     */
    fun setMatchTagUrl(matchUrl: String?, fromFirst: Boolean) {
        this.matchUrl = matchUrl
        matchFromFirst = fromFirst
    }

    fun getLocalInputStream(uri: Uri?): InputStream? {
        if (uri.toString().endsWith("favicon.ico")) {
            return null
        }
        if (uri.toString().contains("log-report.edu-site.example")) {
            return null
        }
        if (uri.toString().contains("log.edu-site.example")) {
            return null
        }
        // cacheDirs is only set by setCacheDirKey, so that call must come before the first request
        // reaches here.
        val stream: InputStream? = CacheResourceLoader.load(uri, *cacheDirs!!)
        if (!this.matchFound) {

            val tagUrl = uri.toString()
            val matchUrl = matchUrl
            val isMatch: Boolean
            if (matchFromFirst) {
                isMatch = tagUrl.startsWith(matchUrl!!)
            } else {
                isMatch = tagUrl.contains(matchUrl!!)
            }

            if (isMatch) {
                matchFound = true
                callback?.onMatchFound(uri.toString(), matchUrl, stream != null)
            }
        }

        return stream
    }

    fun clearTimeout() {
        MessageDispatcher.getLiveDispatch().removeMessages(70056)
    }

    override fun dispatchEvent(what: Int, data: Any?, messageData: MessageEnvelope<Int>?) {
        when (what) {
            70056 -> {
                val loadTimeoutData = data as? LoadTimeoutData
                // A timeout queued by an earlier load carries an older token and is discarded.
                // Data of any other type is also discarded, since the cast yields null.
                if (!(token == loadTimeoutData?.token)) {
                    return
                }
                callback?.onLoadTimeout(url)
            }
        }
    }

    fun onPageLoadError(errorCode: Int, description: String?, failingUrl: String?) {
        callback?.onPageLoadError(errorCode, description, failingUrl)
    }

    fun loadUrl(url: String) {
        this.url = url
        initTime = System.currentTimeMillis()
        token = System.currentTimeMillis().toString()
        if (timeout > 0) {
            val message = LoadTimeoutData()
            message.token = token
            message.url = this.url
            MessageDispatcher.getLiveDispatch().removeMessages(70056)
            MessageDispatcher.getLiveDispatch().keyForTimed(70056, message, timeout)
        }
    }
}
