/*
 * Downloads a URL with the client from HttpManager into a sibling .tmp file, then renames that
 * file onto savePath, optionally pacing reads to limitSpeed bytes per second. download builds the
 * request and enqueues it, and onResponse hands the response to save. Any exception from save
 * becomes onDownloadFailed, including the IOException it throws for a non-2xx status. Every
 * outcome carries the original url and the caller's token back to the listener.
 */
package com.sybelio.library.liveroom.http

import com.sybelio.network.HttpManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * 文件下载：先写临时文件，完成后改名为 savePath；回调在下载线程
 */
object DownloadTools {

    /**
     * 限速（字节/秒），直播中下载不抢占视频带宽；0 不限速
     */
    @Volatile
    var limitSpeed: Long = 0

    interface OnDownloadListener {
        fun onDownloadSuccess(savePath: String?, originUrl: String?, token: String?)

        fun onDownloadFailed(throwable: Throwable?, originUrl: String?, token: String?)
    }

    fun download(url: String, savePath: String, token: String?, listener: OnDownloadListener?) {
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            // A URL OkHttp can't parse fails here, synchronously on the caller's thread, before
            // any network call.
            listener?.onDownloadFailed(e, url, token)
            return
        }
        HttpManager.getClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener?.onDownloadFailed(e, url, token)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // use closes the response even when save throws.
                    response.use { save(it, File(savePath)) }
                    listener?.onDownloadSuccess(savePath, url, token)
                } catch (e: Exception) {
                    listener?.onDownloadFailed(e, url, token)
                }
            }
        })
    }

    private fun save(response: Response, target: File) {
        if (!response.isSuccessful) {
            throw IOException("HTTP ${response.code} ${response.request.url}")
        }
        target.parentFile?.mkdirs()
        val temp = File(target.path + ".tmp")
        val start = System.currentTimeMillis()
        var total = 0L
        response.body!!.byteStream().use { input ->
            temp.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    total += read
                    // Read once per chunk, so a new limit set mid-download applies from the next
                    // chunk, still averaged from the start.
                    val limit = limitSpeed
                    if (limit > 0) {
                        // Sleeps until the average rate falls back to the limit: at 100000 B/s
                        // with 200000 bytes read after 1500 ms, wait is 2000 - 1500 = 500 ms.
                        val wait = total * 1000 / limit - (System.currentTimeMillis() - start)
                        if (wait > 0) Thread.sleep(wait)
                    }
                }
            }
        }
        if (!temp.renameTo(target)) {
            temp.delete()
            throw IOException("rename failed: $target")
        }
    }
}
