/*
 * Probes microphone access by searching for an AudioRecord that initializes and then starting a
 * recording with it. When no recorder is found, or starting throws, the answer is true only on
 * devices without the microphone feature. The recorder that was found is released on every path.
 */
package com.sybelio.library.liveroom.support.permission

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

internal class RecordAudioTest(private val mContext: Context) : PermissionTest {

    companion object {
        private val sampleRates = intArrayOf(8000, 11025, 22050, 44100)

        private fun hasMicrophoneFeature(context: Context): Boolean {
            return context.packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        }

        // Tries every rate, encoding and channel setup until a recorder initializes
        private fun findRecorder(): AudioRecord? {
            // Tries 4 rates × 2 encodings × 2 channel setups, 16 combinations in all, starting
            // with 8000 Hz, 8-bit, mono; the first one that initializes wins.
            sampleRates.forEach { rate ->
                intArrayOf(AudioFormat.ENCODING_PCM_8BIT, AudioFormat.ENCODING_PCM_16BIT).forEach {  bit ->
                    intArrayOf(AudioFormat.CHANNEL_IN_MONO, AudioFormat.CHANNEL_IN_STEREO).forEach { channel ->
                        val bufferSize = AudioRecord.getMinBufferSize(rate, channel, bit)
                        // ERROR_BAD_VALUE marks an unsupported combination, so no recorder is
                        // built for it.
                        if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {
                            val recorder = AudioRecord(MediaRecorder.AudioSource.MIC, rate,
                                channel, bit, bufferSize)
                            if (recorder.state == AudioRecord.STATE_INITIALIZED) {
                                return recorder
                            }
                        }
                    }
                }
            }
            return null
        }
    }

    override fun test(): Boolean {
        val recorder = findRecorder()
        try {
            if (recorder == null) {
                // No recorder could be set up; this counts as denied only if a microphone exists.
                return !hasMicrophoneFeature(mContext)
            }

            recorder.startRecording()
            // Starting can fail without throwing, so the recording state is checked.
            return recorder.recordingState == AudioRecord.RECORDSTATE_RECORDING
        } catch (ignore: Throwable) {
            return !hasMicrophoneFeature(mContext)
        } finally {
            // Runs after each return above, so the recorder is freed even when the probe succeeds.
            recorder?.release()
        }
    }

}
