/*
 * Turns recorded audio frames into a rough decibel level, sent to the live dispatcher at most once
 * per second; playback frames are not measured.
 */
package com.sybelio.library.liveroom.glx.webrtc.agora

import com.sybelio.library.liveroom.message.MessageDispatcher
import io.agora.rtc.IAudioFrameObserver

class AudioFrameObserver : IAudioFrameObserver {
    /**
     * Set at construction, so the first report waits over a second.
     */
    private var time = System.currentTimeMillis()
    companion object{
        //1秒时间只回调log的db 不频繁处理
        private const val REPORT_INTERVAL_MS = 1000
    }

    override fun onRecordFrame(bytes: ByteArray,
                               i: Int,
                               i1: Int,
                               i2: Int,
                               i3: Int): Boolean {
        val nowTime = System.currentTimeMillis()
        if(nowTime - time > REPORT_INTERVAL_MS) {
            time = nowTime
            val dataLength = bytes.size
            var sum = 0L
            bytes.forEach {
                // Each signed byte is squared alone: bytes 3 and -4 give sum 25, mean 12.5, about
                // 10.97 dB.
                sum += (it * it)
            }
            // An empty frame sends NaN, an all-zero one negative infinity.
            MessageDispatcher.getLiveDispatch()
                .sendMessage(60113, "${10 * Math.log10(sum.toDouble()/dataLength.toDouble())}")
        }
        return true
    }

    override fun onPlaybackFrame(bytes: ByteArray,
                                 i: Int,
                                 i1: Int,
                                 i2: Int,
                                 i3: Int): Boolean {
        return false
    }



}
