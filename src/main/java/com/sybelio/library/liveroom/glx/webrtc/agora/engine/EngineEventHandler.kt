/*
 * Adapts the Agora engine's callback object to the app's own RtcEventHandler listeners and its
 * message bus. getMRtcEventHandler exposes that callback object. Each channel and video callback
 * masks the uid to an unsigned value, logs it and forwards it to every key in the listener map.
 * Join and leave events also update the joined flag in AgoraWorkerManager. Six listed error codes
 * and the timeout handler both send message 60135 to the default MessageDispatcher. Quality
 * callbacks turn their figures into JSON log objects. onDestroy drops both the timeout handler and
 * the engine callback.
 */
package com.sybelio.library.liveroom.glx.webrtc.agora.engine

import android.os.Message
import com.sybelio.library.liveroom.entity.segment.Segment
import com.sybelio.library.liveroom.entity.segment.SegmentGroup
import com.sybelio.library.liveroom.impl.handler.WeakHandler
import com.sybelio.library.liveroom.message.MessageDispatcher
import com.sybelio.library.liveroom.rtc.RtcLogger
import com.sybelio.library.liveroom.glx.webrtc.base.RtcEventHandler
import com.sybelio.logger.YrLogger
import io.agora.rtc.IRtcEngineEventHandler
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class EngineEventHandler {

    companion object {
        /**
         * Kept in the companion so that the nested TimeoutHandler can compare message codes with
         * it, because a nested class has no access to instance members.
         */
        private const val MSG_TIMEOUT = 1000
    }

    /**
     * Created eagerly with this instance as its target. It becomes null after release, which turns
     * every later timeoutHandler?. call into a no-op.
     */
    private var timeoutHandler: TimeoutHandler? = TimeoutHandler(this)

    private val MSG_TIMEOUT_DELAYED = 1000 * 5
    /**
     * onError singles out these error codes; any other code is only logged.
     */
    private val ERR_TIMEDOUT = 10
    private val ERR_JOIN_CHANNEL_REJECTED = 17
    private val ERR_TOKEN_EXPIRED = 109
    private val ERR_NOT_IN_CHANNEL = 113
    private val ERR_START_CAMERA = 1003
    private val ERR_START_VIDEO_RENDER = 1004

    /**
     * Releases the timeout handler first and then drops the engine callback, after which
     * getMRtcEventHandler returns null.
     */
    fun onDestroy() {
        release()
        mRtcEventHandler = null
    }

    fun release() {
        // Passing null removes every pending message and callback, not just MSG_TIMEOUT.
        timeoutHandler?.removeCallbacksAndMessages(null)
        timeoutHandler = null
    }

    fun addEventHandler(eventHandler: RtcEventHandler) {
        // Clearing first keeps at most one listener registered, so adding a second handler
        // replaces the first. Only the map's keys are ever read.
        mEventHandlerList.clear()
        mEventHandlerList[eventHandler] = 0
    }

    fun removeEventHandler(eventHandler: RtcEventHandler?) {
        // The cast only widens the key type so that the compiler accepts a nullable reference.
        @Suppress("UNCHECKED_CAST")
        (mEventHandlerList as MutableMap<RtcEventHandler?, Int>).remove(eventHandler)
    }

    /**
     * Engine callbacks read this map by iterating its keys. ConcurrentHashMap iteration does not
     * throw if a listener is added or removed meanwhile.
     */
    private val mEventHandlerList = ConcurrentHashMap<RtcEventHandler, Int>()

    fun getMRtcEventHandler(): IRtcEngineEventHandler? = mRtcEventHandler

    /**
     * Replacing the callback here leaves the listener map and the timeout handler untouched.
     */
    fun setMRtcEventHandler(value: IRtcEngineEventHandler?) {
        mRtcEventHandler = value
    }

    private var mRtcEventHandler: IRtcEngineEventHandler? = object : IRtcEngineEventHandler() {

        private val logger = YrLogger(EngineEventHandler::class.java.simpleName)

        override fun onWarning(warn: Int) {
            logger.d("onWarning $warn")
        }

        override fun onError(err: Int) {
            super.onError(err)
            logger.d("onError $err")
            RtcLogger.debug("onError:$err")
            // Only these six codes cancel the pending timeout and send 60135. Removing MSG_TIMEOUT
            // first stops TimeoutHandler from sending 60135 a second time later.
            if (err == ERR_TIMEDOUT
                    || err == ERR_JOIN_CHANNEL_REJECTED
                    || err == ERR_TOKEN_EXPIRED
                    || err == ERR_NOT_IN_CHANNEL
                    || err == ERR_START_CAMERA
                    || err == ERR_START_VIDEO_RENDER) {
                timeoutHandler?.removeMessages(MSG_TIMEOUT)
                MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60135)
            }
        }

        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            // The Int uid is reinterpreted as unsigned 32 bits, so -1 becomes 4294967295 and 100
            // stays 100.
            val uid = uid.toLong() and 0xffffffffL
            RtcLogger.debug("onJoinChannelSuccess $channel $uid $elapsed")
            RtcLogger.debug("RtcEventHandler " + mEventHandlerList.size)
            // The flag is set before listeners are notified, so a listener already sees the joined
            // state.
            AgoraWorkerManager.setJoinedRoom(true)
            for (handler in mEventHandlerList.keys) {
                handler.onJoinChannelSuccess(channel, uid.toString())
            }
        }

        override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            val uid = uid.toLong() and 0xffffffffL
            logger.d("onRejoinChannelSuccess $channel $uid $elapsed")
            RtcLogger.debug("onRejoinChannelSuccess $channel $uid $elapsed")
            // Listeners receive a rejoin as an ordinary join, and the joined flag is left as it
            // is.
            for (handler in mEventHandlerList.keys) {
                handler.onJoinChannelSuccess(channel, uid.toString())
            }
        }

        override fun onLeaveChannel(stats: RtcStats) {
            RtcLogger.debug("onLeaveChannel $stats")
            // The flag is cleared only when it is set, and any pending MSG_TIMEOUT is cancelled.
            if (AgoraWorkerManager.isJoinedRoom()) {
                AgoraWorkerManager.setJoinedRoom(false)
            }
            timeoutHandler?.removeMessages(MSG_TIMEOUT)
        }

        // Statistics are ignored.
        override fun onRtcStats(stats: RtcStats) {}

        override fun onUserJoined(uid: Int, elapsed: Int) {
            val uid = uid.toLong() and 0xffffffffL
            logger.d("onUserJoined $uid $elapsed")
            RtcLogger.debug("onUserJoined:$uid $elapsed")
            for (handler in mEventHandlerList.keys) {
                handler.onUserJoined(uid.toString())
            }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            val uid = uid.toLong() and 0xffffffffL
            RtcLogger.debug("onUserOffline $uid $reason")
            for (handler in mEventHandlerList.keys) {
                handler.onUserOffline(uid.toString())
            }
        }

        override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
            val uid = uid.toLong() and 0xffffffffL
            RtcLogger.debug("onFirstRemoteVideoFrame:$uid $elapsed")
            for (handler in mEventHandlerList.keys) {
                handler.onFirstRemoteVideoFrame(uid.toString(), width, height)
            }
        }

        /**
         * 触发远端视频资源解析回调
         */
        override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
            val uid = uid.toLong() and 0xffffffffL
            RtcLogger.debug("onFirstRemoteVideoDecoded $uid $width $height $elapsed")
            for (handler in mEventHandlerList.keys) {
                handler.onFirstRemoteVideoDecoded(uid.toString(), width, height)
            }
        }

        override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {
            RtcLogger.debug("onFirstLocalVideoFrame $width $height $elapsed")
            for (handler in mEventHandlerList.keys) {
                handler.onFirstLocalVideoFrame(width, height)
            }
        }

        override fun onUserMuteVideo(uid: Int, muted: Boolean) {
            val uid = uid.toLong() and 0xffffffffL
            RtcLogger.debug("onUserMuteVideo:$uid $muted")
            for (handler in mEventHandlerList.keys) {
                // Like the other callbacks, this uid is masked, so a uid above Int.MAX_VALUE
                // arrives as a non-negative string.
                handler.onUserMuteVideo(uid.toString(), muted)
            }
        }

        override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>, totalVolume: Int) {
            val segments = mutableListOf<Segment>()
            // Each speaker maps to a Segment that holds the uid in start and the volume in end.
            // Unlike the other callbacks, this uid is not masked.
            speakers.forEach {
                val s = Segment()
                s.start = it.uid
                s.end = it.volume
                segments.add(s)
            }
            val sg = SegmentGroup()
            // totalVolume is stored in count.
            sg.count = totalVolume
            sg.segments = segments
        }

        override fun onAudioQuality(uid: Int, quality: Int, delay: Short, lost: Short) {
            super.onAudioQuality(uid, quality, delay, lost)
            try {
                val jsonObject = JSONObject()
                // Uses the same unsigned masking as the channel callbacks. delay and lost are
                // stored as Short values.
                jsonObject.put("uid", uid.toLong() and 0xffffffffL)
                jsonObject.put("quality", quality)
                jsonObject.put("delay", delay)
                jsonObject.put("lost", lost)
                // AudioQualityLog nests this object under log_body, together with a type and a
                // timestamp.
                val jsonObjectLog = AudioQualityLog(jsonObject)
            } catch (e: JSONException) {
                // A JSONException is printed and swallowed, so this callback does not throw it to
                // the engine.
                e.printStackTrace()
            }
        }

        override fun onLastmileQuality(quality: Int) {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("quality", quality)
                // The callback carries no uid, so only quality is recorded.
                val jsonObjectLog = LastmileQualityLog(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            super.onNetworkQuality(uid, txQuality, rxQuality)
            try {
                val jsonObject = JSONObject()
                // txQuality and rxQuality are stored unchanged next to the masked uid.
                jsonObject.put("uid", uid.toLong() and 0xffffffffL)
                jsonObject.put("txQuality", txQuality)
                jsonObject.put("rxQuality", rxQuality)
                val jsonObjectLog = NetworkQualityLog(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Relays a MSG_TIMEOUT message to the dispatcher. dispatch never uses the target that is
     * passed in.
     */
    private class TimeoutHandler(target: EngineEventHandler?) : WeakHandler<EngineEventHandler?>(target) {

        override fun dispatch(message: Message?, target: EngineEventHandler?) {
            // A null message is ignored, and any what value other than MSG_TIMEOUT is dropped
            // silently.
            if (message == null) {
                return
            }
            if (message.what == MSG_TIMEOUT) {
                RtcLogger.debug("MSG_TIMEOUT")
                MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60135)
            }
        }

    }
}
