/*
 * Turns a delivered video frame into a snapshot bitmap. start() sets isCapturing, and
 * deliverFrame, when validateCapture passes, clears the flag, converts the frame with YuvConverter
 * and hands the result to addBitmap. setRemoteView and onSessionStarted are empty hooks that
 * subclasses may override.
 */
package com.sybelio.library.liveroom.glx.webrtc.agora

import android.content.Context
import android.view.View
import com.sybelio.library.liveroom.rtc.RtcLogger
import com.sybelio.library.liveroom.glx.webrtc.base.RtcCapture as SnapshotCapture

open class AgoraVideoCapture(context: Context, sessionId: Long) : SnapshotCapture() {
    protected var context: Context? = context

    protected var sessionId: Long = sessionId


    open fun setRemoteView(uid: Long, view: View?) {

    }

    open fun onSessionStarted(sessionId: Long) {

    }

    open fun start() {
        this.isCapturing = true
    }

    open var isCapturing: Boolean = false

    fun deliverFrame(
        frameData: ByteArray?,
        width: Int,
        height: Int,
        length: Int,
        fps: Int,
        rotation: Int,
        bCapture: Int,
        textureID: Int
    ) {
        // Clearing the flag before conversion means another frame is taken only after start() sets
        // it again.
        if (validateCapture()) {
            this.isCapturing = false
            val info = String.format(
                "onCaptureVideoFrame  width %d height %d bufferLength %d",
                width,
                height,
                length
            )
            RtcLogger.info(info)

            // The frame's size, texture, fps, rotation and bCapture values go straight to the
            // converter unchanged.
            val bitmap = YuvConverter
                .nv21ToBitmap(
                    width,
                    height,
                    textureID,
                    length,
                    frameData,
                    fps,
                    rotation,
                    bCapture
                )
            addBitmap(bitmap)
        }
    }
}
