/*
 * Records microphone audio to an AMR file and polls loudness while it runs. startRecord sets up
 * one MediaRecorder and calls updateMicStatus, which reports to the listener and re-posts itself
 * through mHandler every SPACE ms until stopRecord nulls the recorder. The path comes from the
 * File constructor or from startRecord(activity, uid), and getRecordLength stops a running
 * recording and caches its length. mHandler uses the no-argument Handler constructor, so the
 * object must be created on a thread with a Looper, and listener calls arrive on that thread.
 */
package com.sybelio.library.liveroom.utils2

import android.app.Activity
import android.media.MediaRecorder
import android.os.Environment
import android.os.Handler
import com.sybelio.library.liveroom.common.utils.log.LiveLog
import java.io.File
import java.io.IOException

/**
 * Wraps one MediaRecorder: it is created on start and released on stop, so each recording needs a
 * fresh startRecord after stopRecord.
 */
class VoiceRecorder constructor() {

    private val TAG = "MediaRecord"
    //文件路径
    private var filePath = "/dev/null"
    //录音开始时间
    private var startTime: Long = 0
    //录音结束时间
    private var endTime: Long = 0
    //录音时长
    private var recordLength: Long = 0
    //MediaRecorder
    private var mMediaRecorder: MediaRecorder? = null
    //定时刷新麦克状态
    private val mHandler = Handler()
    /**
     * Re-posted every SPACE ms by updateMicStatus itself, so polling lasts only while
     * mMediaRecorder is non-null.
     */
    private val mUpdateMicStatusTimer = Runnable {
        // Holds no state of its own; each run polls once and schedules the next.
        updateMicStatus()
    }

    private var audioStatusUpdateListener: OnAudioStatusUpdateListener? = null

    /**
     * With BASE = 1 the ratio is the raw amplitude, so dB is 20*log10(amplitude): 3162 gives about
     * 70 dB.
     */
    private val BASE = 1
    private val SPACE = 100

    /**
     * 给定文件的构造方法
     *
     * @param file
     */
    constructor(file: File) : this() {
        filePath = file.absolutePath
    }

    /**
     * 更新麦克状态
     */
    private fun updateMicStatus() {
        // maxAmplitude returns the peak since its previous call, so each poll sees roughly the
        // last 100 ms; its top value of 32767 gives about 90.3 dB.
        if (mMediaRecorder != null) {
            //获振幅
            val ratio = mMediaRecorder?.maxAmplitude?.toDouble()!! / BASE
            val db: Double// 分贝
            // Amplitudes of 0 or 1 are treated as silence, which also keeps log10 away from zero.
            if (ratio > 1) {
                // For example, 1000 gives 60 dB and reports a pause, while 10000 gives 80 dB and
                // counts as speech.
                db = 20 * Math.log10(ratio)
                // With no listener nothing is reported, but polling keeps running.
                audioStatusUpdateListener?.apply {
                    // Only peaks above 70 dB count as speech; anything quieter reports a pause.
                    if (db > 70) {
                        LiveLog.d("microphone 分贝 : $db")
                        onUpdate()
                    } else {
                        onPuseVoice()
                    }
                }
            } else {
                audioStatusUpdateListener?.onPuseVoice()
            }
            // Keeps the polling chain going; after stopRecord clears mMediaRecorder, the next run
            // skips this and the chain ends.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE.toLong())
        }
    }

    fun setOnAudioStatusUpdateListener(audioStatusUpdateListener: OnAudioStatusUpdateListener?) {
        this.audioStatusUpdateListener = audioStatusUpdateListener
    }

    /**
     * 录到应用的外部缓存目录，文件名带用户id
     */
    fun startRecord(activity: Activity, uid: String?) {
        // externalCacheDir is null when shared storage is unavailable, so the app's internal cache
        // serves instead.
        val dir = File(activity.externalCacheDir ?: activity.cacheDir, "voice")
        dir.mkdirs()
        // A uid of 42 at millisecond 1000 names the file 42_1000.amr; a null uid is written as
        // null.
        filePath = File(dir, "${uid}_${System.currentTimeMillis()}.amr").absolutePath
        startRecord()
    }

    /**
     * 停止仍在进行的录音，返回录音时长（毫秒）
     */
    fun getRecordLength(): Int {
        // Only a running recording is stopped; otherwise the cached length is returned unchanged.
        if (mMediaRecorder != null) {
            recordLength = stopRecord()
        }
        // An Int holds up to about 24.8 days of milliseconds.
        return recordLength.toInt()
    }

    fun getRecordPath(): String {
        return filePath
    }

    /**
     * 开始录音
     */
    fun startRecord() {


        // 开始录音
        /* ①Initial：实例化MediaRecorder对象 */
        if (mMediaRecorder == null)
            // stopRecord and a failed start both null the field, so each normal start gets a fresh
            // recorder.
            mMediaRecorder = MediaRecorder()

        // The order source, format, encoder, output file, prepare, start is required by
        // MediaRecorder; changing it throws IllegalStateException.
        mMediaRecorder?.apply {
            setOnErrorListener(null)
            try {
                /*
                 * ②setAudioSource/setVedioSource
				 */
                setAudioSource(MediaRecorder.AudioSource.MIC)// 设置麦克风


                /*
                 * ③设置输出格式
				 */
                setOutputFormat(MediaRecorder.OutputFormat.DEFAULT)
                /* ④设置输出文件的格式：THREE_GPP/MP4/RAW_AMR/Default THREE_GPP(3gp格式
				 * ，H263视频/ARM音频编码)、MPEG-4、RAW_AMR(只支持音频且音频编码要求为AMR_NB)
				 */

                /*
                 * ⑤设置音频文件的编码：AAC/AMR_NB/AMR_MB/Default 声音的（波形）的采样
				 */
                setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)


                // Reads filePath now, so any new path must be set before this call.
                setOutputFile(filePath)
                // 600000 ms, which is ten minutes.
                setMaxDuration(MAX_LENGTH)

                prepare()
                start()

				/* 获取开始时间* */
                startTime = System.currentTimeMillis()
                // The first poll runs at once, and later polls follow every 100 ms.
                updateMicStatus()
                LiveLog.i("ACTION_START", "startTime" + startTime)
            } catch (e: IllegalStateException) {
                LiveLog.i(TAG, "call startAmr(File mRecAudioFile) failed!" + e.message)
                // Both failure kinds end the same way, leaving the object ready for another
                // startRecord.
                releaseAfterFailure()
            } catch (e: IOException) {
                LiveLog.i(TAG, "call startAmr(File mRecAudioFile) failed!" + e.message)
                releaseAfterFailure()
            }
        }


    }

    /**
     * A failed start leaves no recorder, a length of 0 and no file at the path.
     */
    private fun releaseAfterFailure() {
        mMediaRecorder?.release()
        mMediaRecorder = null
        recordLength = 0
        File(filePath).delete()
    }

    /**
     * 停止录音
     *
     * @return
     */
    fun stopRecord(): Long {


        // Returns 0 when nothing was started or it was already stopped, so a repeated call is
        // harmless.
        if (mMediaRecorder == null)
            return 0L
        // Taken before stop, reset and release, so their time is not counted.
        endTime = System.currentTimeMillis()
        LiveLog.i("ACTION_END", "endTime" + endTime)
        mMediaRecorder?.apply {
            try {
                setOnErrorListener(null)
                setOnInfoListener(null)
                setPreviewDisplay(null)

                // stop throws if it comes too soon after start or no data was recorded; it is
                // caught so reset and release still run.
                stop()
            } catch (e: Exception) {
                /*
                 * Exception java.lang.RuntimeException: stop failed.
				 */
            }

            // Reset and release run whether or not stop threw; a released recorder cannot be
            // reused, hence the null below.
            reset()
            release()

        }
        // getRecordLength and stopRecord read this field to tell whether a recording is running.
        mMediaRecorder = null
        LiveLog.i("ACTION_LENGTH", "Time" + (endTime - startTime))
        // Measured by wall clock, so this is the elapsed time between the calls, not the length of
        // the written audio.
        return endTime - startTime
    }


    /**
     * Called on mHandler's thread once per poll while a recorder is live: onUpdate for a loud
     * peak, onPuseVoice otherwise.
     */
    interface OnAudioStatusUpdateListener {
        fun onPuseVoice()
        fun onUpdate()
    }

    /**
     * Maximum recording length in milliseconds.
     */
    companion object {
        //最大长度
        const val MAX_LENGTH = 1000 * 60 * 10

        @JvmStatic
        fun isSdcardAvailable(): Boolean {
            // Read-only or missing storage gives false; only MEDIA_MOUNTED counts.
            return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        }
    }


}
