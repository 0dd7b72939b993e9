/*
 * Coordinates one snapshot at a time: a request moves the session to PROCESSING and posts a
 * delayed capture message tagged with a fresh token, which doubles as the timeout. A frame
 * supplied through addBitmap or addBitmapPath replaces that pending message with an immediate one,
 * so whichever message is dispatched first does the work. The handler runs processCapture, which
 * writes the bitmap to the RTC cache directory, reports to the listener and returns the session to
 * FINISHED. The state, token and saved frame fields are shared by all these paths.
 */
package com.sybelio.library.liveroom.glx.webrtc.base

import android.graphics.Bitmap
import android.os.Message
import com.sybelio.library.liveroom.common.utils.system.LiveRoomCacheUtil
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.impl.handler.ThreadedWeakTask
import com.sybelio.library.liveroom.rtc.RtcLogger
import com.sybelio.utils.FileUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

abstract class RtcCapture {

    companion object {
        const val MSG_PROCESS_CAPTURE = 10001
        const val MSG_FINISH_CAPTURE = 10002
    }

    var state = SessionState.NONE

    /**
     * Stale-message guard: processCapture only acts on a message whose obj equals this value, and
     * resets it to "-1" after accepting one.
     */
    private var token = "-1"
    var saveBitmap: Bitmap? = null
    /**
     * Counts completed captures and is never reset; processCapture uses it to decide when to empty
     * the cache directory.
     */
    var saveBitmapCount: Int = 0
    var saveBitmapPath: String? = null
    val handler = RtcCaptureHandler(this)
    var listener: ISnapshotListener? = null

    open fun onDestroy() {
        state = SessionState.DESTORY
        handler.cancelPending()
        cleaSavePath()
    }

    /**
     * Ignored unless idle (NONE or FINISHED), so a request made mid-capture or after onDestroy
     * does nothing.
     */
    open fun snapshotRequest(timeout: Long, listener: ISnapshotListener?) {

        val fetchEnable = (state == SessionState.NONE
                || state == SessionState.FINISHED)
        if (!fetchEnable) {
            return
        }
        // A previous listener that was never cleared is told it failed before being replaced.
        this.listener?.onSnapshotTaken(false, "", null)
        this.listener = listener
        saveBitmap = null
        state = SessionState.PROCESSING
        token = System.currentTimeMillis().toString()
        RtcLogger.debug("snapshotRequest timeout:$timeout token:$token")

        handler.removeMessages(MSG_PROCESS_CAPTURE)
        // If no frame arrives within timeout, this message fires anyway and the listener receives
        // a failure with empty path and null data.
        handler.sendMessageDelayed(token, MSG_PROCESS_CAPTURE, timeout)
    }

    /**
     * Swaps the pending timeout message for an immediate one carrying the current token.
     */
    fun takeCapture() {
        handler.removeMessages(MSG_PROCESS_CAPTURE)
        handler.sendMessage(token, MSG_PROCESS_CAPTURE)
    }

    /**
     * True only while a request is waiting and no frame or path has been supplied yet.
     */
    fun validateCapture(): Boolean {
        return state == SessionState.PROCESSING && saveBitmap == null && saveBitmapPath == null
    }


    /**
     * Reached through MSG_FINISH_CAPTURE; a null or empty path is reported as failure.
     */
    private fun finishedCapture(filePath: String?) {
        if (!filePath.isNullOrEmpty()) {
            listener?.onSnapshotTaken(true, filePath, null)
        } else {
            listener?.onSnapshotTaken(false, "", null)
        }
        listener = null
        state = SessionState.FINISHED
    }

    private fun processCapture(tk: String) {
        if (tk != token) {
            return
        }
        if (state != SessionState.PROCESSING) {
            return
        }
        // Cleared before any work so a second message with the same token is rejected.
        token = "-1"
        state = SessionState.CAPTURE
        try {
            RtcLogger.debug("processCapture token:$tk")
            var data: ByteArray? = null
            // A path supplied through addBitmapPath is passed through without writing any file.
            if (null == saveBitmapPath && null != saveBitmap) {

                // Clear the cache directory every tenth capture
                if (saveBitmapCount % 10 == 0) {
                    // With the count starting at 0, the directory is emptied before captures 1,
                    // 11, 21 and so on.
                    cleaSavePath()
                }
                saveBitmapPath = getSavePath()
                val file = File(saveBitmapPath!!)
                if (!file.exists()) {
                    file.createNewFile()
                }
                val fileOutputStream = FileOutputStream(file)
                saveBitmap?.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()

                // The listener receives the in-memory JPEG bytes alongside the PNG written to
                // disk.
                val baos = ByteArrayOutputStream()
                saveBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                data = baos.toByteArray()
                baos.flush()
                baos.close()
            }
            saveBitmapCount++
            listener?.onSnapshotTaken(saveBitmapPath != null, saveBitmapPath ?: "", data)
        } catch (e: Throwable) {
            e.printStackTrace()
            listener?.onSnapshotTaken(false, "", null)
        }
        listener = null
        if (saveBitmap?.isRecycled == true && state != SessionState.DESTORY) {
            saveBitmap?.recycle()
        }
        saveBitmap = null
        saveBitmapPath = null
        state = SessionState.FINISHED
    }


    fun getSavePath(): String {
        val fileRootDir = LiveRoomCacheUtil.getFileRootDir() + "/RTC"
        val fileRoot = File(fileRootDir)
        if (!fileRoot.exists()) {
            fileRoot.mkdirs()
        }
        // Files are named by current milliseconds, so two captures in the same millisecond share a
        // name.
        return fileRootDir + File.separator + System.currentTimeMillis() + ".jpg"
    }

    fun cleaSavePath() {
        try {
            // Without an activity the directory is left untouched; any exception during cleanup is
            // swallowed.
            if (LiveRoomState.activity == null) {
                return
            }
            val fileRootDir = LiveRoomCacheUtil.getFileRootDir() + "/RTC"
            FileUtils.cleanDirectory(File(fileRootDir))
        } catch (e: Throwable) {
            // cleanup failures are ignored
        }
    }

    fun addBitmap(bitmap: Bitmap?) {
        RtcLogger.debug("addBitmap !!!")
        saveBitmap = bitmap
        takeCapture()
    }

    fun addBitmapPath(bitmapPath: String?) {
        RtcLogger.debug("addBitmap !!!")
        saveBitmapPath = bitmapPath
        takeCapture()
    }

    fun finishCapture(path: String) {
        handler.removeMessages(MSG_FINISH_CAPTURE)
        handler.sendMessage(path, MSG_FINISH_CAPTURE)
    }

    /**
     * Routes both message kinds back to the owning RtcCapture, turning a missing or non-String obj
     * into an empty string.
     */
    class RtcCaptureHandler(controlImpl: RtcCapture?)
        : ThreadedWeakTask<RtcCapture>(controlImpl, false) {

        override fun dispatch(msg: Message?, controlImpl: RtcCapture?) {
            when (msg?.what) {
                MSG_PROCESS_CAPTURE -> {
                    // An empty token never matches an active token, so such a message is ignored.
                    controlImpl?.processCapture(msg.obj as? String ?: "")
                }
                MSG_FINISH_CAPTURE -> {
                    controlImpl?.finishedCapture(msg.obj as? String ?: "")
                }
                else -> {
                }
            }
        }
    }

    enum class SessionState {
        NONE,
        PROCESSING,
        CAPTURE,
        FINISHED,
        DESTORY
    }
}
