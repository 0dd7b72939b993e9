/*
 * Downloads a queue of URLs one at a time into a cache directory, naming each file by the md5 of
 * its URL. The static calls only post messages to CourseLooperHandler, and handleMessage acts on
 * them for the instance that register added to that handler. The loading flag keeps at most one
 * download in flight. Each success or failure clears the flag and posts MSG_DOWNLOAD_NEXT, which
 * chains the queue until it is empty. MSG_STOP_ALL empties the queue, but a download already
 * started still completes.
 */
package com.sybelio.library.liveroom.impl.file

import android.os.Message

import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.common.utils.system.LiveRoomCacheUtil
import com.sybelio.library.liveroom.common.utils.system.handler.CourseLooperHandler
import com.sybelio.library.liveroom.common.utils.system.handler.HandlerMessage
import com.sybelio.library.liveroom.http.DownloadTools
import com.sybelio.utils.Utils

/**
 * 缓存下载
 */
class FileCacheLoader : HandlerMessage, DownloadTools.OnDownloadListener {
    companion object {
        private const val TAG = "FileCacheLoader"
        const val MSG_DOWNLOAD_NEXT = 300001
        const val MSG_START_LOAD = 300002
        const val MSG_STOP_ALL = 300003

        /**
         * Lazy singleton created under synchronization on first getDefault call.
         */
        private val lazyInstance: FileCacheLoader by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FileCacheLoader()
        }

        @JvmStatic
        fun getDefault(): FileCacheLoader {
            return lazyInstance
        }

        /**
         * A null URL gives null; any other URL gives "<cache dir>/<md5 of url>".
         */
        fun getCacheFilePath(url: String?): String? {
            if (url == null) {
                return null
            }
            //文件名为URL的md5
            return "${getCacheDir()}/${Utils.md5(url)}"
        }

        private const val CACHE_DIR_NAME = "liveroom_file_cache"

        fun getCacheDir(): String? {
            return "${LiveRoomCacheUtil.getFileRootDir()}/$CACHE_DIR_NAME"
        }

        @JvmStatic
        fun stopAllLoad() {
            LiveLog.d(TAG, "stopAllLoad")
            CourseLooperHandler.getDefault().sendEmptyMessage(MSG_STOP_ALL)
        }

        @JvmStatic
        fun startLoad(urls: List<String>?) {
            LiveLog.d(TAG, "startLoad：${(urls ?: emptyList()).size}")
            val message = CourseLooperHandler.getDefault().obtainMessage()
            message.what = MSG_START_LOAD
            message.obj = urls
            CourseLooperHandler.getDefault().sendMessage(message)
        }
    }

    /**
     * Pending URLs, consumed from the front by download and appended by MSG_START_LOAD.
     */
    var urls = mutableListOf<String>()
    var loading = false

    //定义一个队列串行下载
    fun download() {
        // A second call while a download is running returns here; the running download's callback
        // continues the queue.
        if (loading) {
            return
        } else {
            loading = true
        }
        if (urls.isEmpty()) {
            LiveLog.d(TAG, "download empty,exit!!!")
            // The flag is reset so that a later start can begin again.
            loading = false
            return
        }
        val url = urls.removeAt(0)
        val savePath = getCacheFilePath(url)
        LiveLog.d(TAG, "prepare download:$url savePath:$savePath")
        // For a non-null URL the path is never empty, so in practice only an empty URL lands in
        // the else branch, which skips it and posts the next step.
        if (!savePath.isNullOrEmpty() && url.isNotEmpty()) {
            DownloadTools.download(url, savePath, System.currentTimeMillis().toString(), this)
        } else {
            loading = false
            CourseLooperHandler.getDefault().sendEmptyMessage(MSG_DOWNLOAD_NEXT)
        }
    }

    fun register() {
        CourseLooperHandler.getDefault().addWeakReference(this)
    }

    fun unregister() {
        CourseLooperHandler.getDefault().removeWeakReference(this)
    }

    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            MSG_DOWNLOAD_NEXT -> {
                LiveLog.d(TAG, "download next!")
                download()
            }
            MSG_START_LOAD -> {
                // An obj that is not a List is ignored; an empty list starts nothing.
                val urls = msg?.obj as? List<String>
                if (urls?.isNotEmpty() == true) {
                    this.urls.addAll(urls)
                    download()
                }
            }
            MSG_STOP_ALL -> {
                // Only pending URLs are dropped; when the in-flight download finishes, its
                // callback finds the queue empty and stops.
                this.urls.clear()
            }
        }
    }

    /**
     * Failure is treated like success: the URL is not retried and the queue moves on.
     */
    override fun onDownloadFailed(throwable: Throwable?, originUrl: String?, token: String?) {
        LiveLog.d(TAG, "onDownloadFailed:$originUrl")
        loading = false
        CourseLooperHandler.getDefault().sendEmptyMessage(MSG_DOWNLOAD_NEXT)
    }

    override fun onDownloadSuccess(savePath: String?, originUrl: String?, token: String?) {
        LiveLog.d(TAG, "onDownloadSuccess:$originUrl")
        loading = false
        CourseLooperHandler.getDefault().sendEmptyMessage(MSG_DOWNLOAD_NEXT)
    }
}
