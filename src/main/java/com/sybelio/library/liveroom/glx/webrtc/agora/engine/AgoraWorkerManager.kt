/*
 * Drives the Agora RtcEngine for the live room through one shared AgoraWorkerManager, moving
 * engine work onto a WorkerHandler by message. setEngineConfig queues engine creation, which
 * builds the engine, the EngineEventHandler and the RtcStateInfo, then marks the config ready.
 * joinChannel, leaveChannel and configEngine queue messages that the handler turns into the
 * private internal calls and applyClientRole. exitApp queues teardown, which destroys the handler
 * and the engine. The public senders drop their request while no engine exists, so setEngineConfig
 * must run and its message be handled before joins or role changes take effect.
 */
package com.sybelio.library.liveroom.glx.webrtc.agora.engine

import android.content.Context
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.SurfaceView
import com.sybelio.library.liveroom.common.utils.system.LiveRoomCacheUtil
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.impl.handler.ThreadedWeakTask
import com.sybelio.library.liveroom.rtc.RtcLogger
import com.sybelio.library.liveroom.rtc.RtcStateInfo
import com.sybelio.library.liveroom.course.rtc.control.RtcInfoConfig
import com.sybelio.logger.YrLogger
import com.sybelio.utils.ContextProvider
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import java.io.File

/**
 * "Worker-Manager-Service"
 *
 *
 * "Manager" is to manage Agora SDK as a whole.
 *
 * "Worker" is to convert requests/messages/intents into agora service.
 *
 */
class AgoraWorkerManager {

    private var context: Context? = null
    private var handler: EngineEventHandler? = null

    /**
     * Created and destroyed only from messages handled by workerHandler, but read by the public
     * senders on the caller's thread to decide whether to queue.
     */
    private var engine: RtcEngine? = null
    /**
     * Config supplied by setEngineConfig; initEngine registers it with the event handler and marks
     * it ready once the engine is usable.
     */
    private var engineConfig: RtcInfoConfig? = null
    /**
     * Rebuilt on each fresh engine creation; applyClientRole writes the role into status,
     * joinChannelInternal writes the channel into tag and leaveChannelInternal clears it.
     */
    private var eventHandler: RtcStateInfo? = null
    /**
     * Engine creation, teardown, joins, leaves and role changes all run through messages to this
     * handler.
     */
    private val workerHandler: WorkerHandler = WorkerHandler(this, false)


    /**
     * 获取RTC引擎
     * @return
     */
    fun getRtcEngine(): RtcEngine? {
        return engine
    }


    /**
     * 获取RTC状态信息
     * @return
     */
    fun getEventHandler(): RtcStateInfo? {
        return eventHandler
    }


    fun getAgoraHandler(): EngineEventHandler? {
        return handler
    }


    @Synchronized
    fun setEngineConfig(event: RtcInfoConfig) {
        // Synchronized so concurrent calls store the config and queue in a fixed order; removing a
        // pending MSG_RELEASE before sending collapses repeated calls into one queued setup, and
        // the dispatcher handles MSG_RELEASE by calling initEngine.
        setJoinedRoom(false)
        this.engineConfig = event
        workerHandler.removeMessages(MSG_RELEASE)
        workerHandler.sendEmptyMessage(MSG_RELEASE)
    }


    fun exitApp() {
        RtcLogger.debug("exit() - exit app thread asynchronously")
        if (isJoinedRoom()) {
            setJoinedRoom(false)
        }
        // Handled by releaseEngine on the shared instance, so the engine and handler are destroyed
        // while engineConfig stays in place.
        workerHandler.sendEmptyMessage(MSG_EXIT)
    }

    /**
     * Used on init failure, before the engine exists: drops the event handler, state and context
     * so a later initEngine starts from scratch; engine is untouched because create never assigned
     * it.
     */
    private fun clearReferences() {
        if (null != handler) {
            handler?.onDestroy()
            handler = null
        }
        eventHandler = null
        context = null
    }


    private fun initEngine() {
        // An existing engine is reused: only the current config is registered and marked ready, so
        // a later setEngineConfig with a new config does not rebuild the engine.
        if (engine != null) {
            engineConfig?.let {
                handler?.addEventHandler(it)
            }
            engineConfig?.setReady(true)
            return
        }
        logger.d("RtcEngine Init() > start")
        RtcLogger.debug("RTC VERSION AGORA:" + RtcEngine.getSdkVersion())
        context = ContextProvider.getApplicationContext()
        eventHandler = RtcStateInfo().also {
            it.extra = ""
        }

        handler = EngineEventHandler()
        engineConfig?.let {
            handler?.addEventHandler(it)
        }

        val appId: String? = LiveRoomState.liveController.getFixedToken()
        // A missing id aborts before create; the RuntimeException is caught in the dispatcher,
        // which turns off WebRTC support.
        if (TextUtils.isEmpty(appId)) {
            clearReferences()
            throw RuntimeException("NEED TO use your App ID, get your own ID at https://dashboard.agora.io/")
        }
        try {
            // Errors are caught as well and rethrown as RuntimeException, so the dispatcher's
            // catch of Exception also covers them.
            engine = RtcEngine.create(context, appId, handler?.getMRtcEventHandler())
        } catch (e: Exception) {
            logger.e(Log.getStackTraceString(e))
            clearReferences()

            throw RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e))
        } catch (e: Error) {
            logger.e(Log.getStackTraceString(e))
            clearReferences()

            throw RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e))
        }


        engine?.enableVideo()
        engine?.disableAudio()

        engine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        engine?.enableWebSdkInteroperability(true)

        val accessLocation: String =
            LiveRoomCacheUtil.getFileRootDir() + "/rtclog/agora/"
        // The SDK log file is written only in test state; the directory is created first and its
        // existence logged afterwards.
        if (LiveRoomState.isTest) {
            val dir = File(accessLocation)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            engine?.setLogFile(accessLocation + "agora-rtc.log")

            if (File(accessLocation).exists()) {
                RtcLogger.debug("LogFile:true")
            } else {
                RtcLogger.debug("LogFile:false")
            }
        }
        logger.d("RtcEngine Init() > end")
        engine?.enableDualStreamMode(true)
        engine?.setDefaultMuteAllRemoteAudioStreams(false)
        engine?.setLocalVideoMirrorMode(Constants.VIDEO_MIRROR_MODE_ENABLED)
        engine?.setParameters("{\"che.video.enableRemoteViewMirror\":false}")

        // Marked ready only after every setting above has been applied.
        engineConfig?.setReady(true)
    }

    private fun releaseEngine() {
        // Nothing to tear down when neither object exists, so repeated exit messages do nothing.
        if (engine == null && handler == null) return
        RtcLogger.debug("release() > start")
        if (isJoinedRoom()) {
            setJoinedRoom(false)
        }

        // The event handler is destroyed before the static RtcEngine.destroy(); eventHandler and
        // context are left as they are and replaced on the next creation.
        if (null != handler) {
            handler?.onDestroy()
            handler = null
        }

        if (engine != null) {
            RtcLogger.debug("RtcEngine > RtcEngine.destroy()")
            RtcEngine.destroy()
            engine = null
        }
        RtcLogger.debug("release() > end")
    }


    fun joinChannel(channel: String, optionalUid: Long?) {
        // A null uid drops the request without logging.
        if (optionalUid == null) return

        logger.w("joinChannel() - worker thread asynchronously " + channel + " " + optionalUid)

        workerHandler.apply {
            val msg = Message().apply {
                what = MSG_JOIN_CHANNEL
                obj = arrayOf(channel) // will be decoded
                // The uid travels as a 32-bit int and is decoded as unsigned: 3000000000 becomes
                // -1294967296 here and is masked back to 3000000000 in the dispatcher, while
                // values over 4294967295 keep only their low 32 bits, so 4294967297 arrives as 1.
                arg1 = optionalUid.toInt()
            }

            // Returns from joinChannel itself, so with no engine the message is built but never
            // queued.
            engine ?: return

            post(
                msg
            )
        }
    }

    fun leaveChannel(channel: String?) {
        logger.w("leaveChannel() - worker thread asynchronously $channel")

        workerHandler.apply {
            val msg = Message().apply {
                what = MSG_LEAVE_CHANNEL
                obj = channel
            }

            // Same early return as in joinChannel; a null channel is still queued and then ignored
            // by leaveChannelInternal.
            engine ?: return

            post(
                msg
            )
        }
    }

    fun configEngine(cRole: Int) {
        logger.w("configEngine() - worker thread asynchronously $cRole")


        workerHandler.apply {
            val msg = Message().apply {
                what = MSG_CONFIG_ENGINE
                // Wrapped in an array because the dispatcher reads data[0] as an Int.
                obj = arrayOf(cRole)
            }

            engine ?: return

            post(
                msg
            )
        }
    }

    private fun joinChannelInternal(channel: String, optionalUid: Long) {
        if (engine == null) return
        RtcLogger.debug("joinChannel() - worker thread asynchronously $channel $optionalUid")
        try {
            // The remote mirror parameter set in initEngine is applied again before every join.
            engine?.setParameters("{\"che.video.enableRemoteViewMirror\":false}")
            // The join result code is only logged and exceptions are swallowed, so the tag below
            // is set to the channel even when the join failed.
            RtcLogger.debug(
                "joinChannel $channel $optionalUid ${
                    engine?.joinChannel(
                        null,
                        channel,
                        "OpenLive",
                        optionalUid.toInt()
                    )
                }"
            )
        } catch (e: Throwable) {
            // failures while joining are ignored
        }
        eventHandler?.tag = channel
    }

    private fun leaveChannelInternal(channel: String?) {
        // A null channel skips both the SDK leave and the state reset.
        if (channel == null) return
        engine?.leaveChannel()
        eventHandler?.let { event ->
            val status = event.status
            RtcLogger.debug("leaveChannel $channel $status")
            event.clearTag()
            logger.d("leaveChannel $channel $status")
        }
    }

    fun mockJoinChannelSuccess(channel: String, uid: Long) {
        RtcLogger.debug("mockJoinChannelSuccess====")
        // Fires the SDK callback directly on the caller's thread with elapsed 0, without touching
        // the engine; nothing happens while no handler exists.
        handler?.getMRtcEventHandler()?.onJoinChannelSuccess(
            channel, uid.toInt(), 0
        )
    }

    private fun applyClientRole(cRole: Int) {
        if (engine == null) return
        eventHandler?.let {
            // Recorded before the SDK call, so leaveChannelInternal logs the role last requested.
            it.status = cRole
        }

        engine?.setClientRole(cRole)

        engine?.setAudioProfile(
            1,
            5
        )


        // The encoder is set to 320x240 at 15 fps in fixed landscape for every role.
        engine?.setVideoEncoderConfiguration(
            VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_320x240,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE
            )
        )

    }

    private fun setupLocalView(mode: Boolean, surface: SurfaceView, localUid: Long) {
        if (engine == null) return
        // true binds the surface and unmutes the local stream; false mutes it and unbinds with a
        // null view and uid 0.
        if (mode) {

            engine?.muteLocalVideoStream(false)

            engine?.setupLocalVideo(
                // 设置本地视图。 该方法初始化本地视图并设置本地用户视图属性。 在应用程序开始时调用此方法，然后调用 joinChannel 加入频道
                VideoCanvas(
                    surface, 1, localUid.toInt()
                )
            )
        } else {

            engine?.muteLocalVideoStream(true)

            engine?.setupLocalVideo(
                VideoCanvas(
                    null, 1, 0
                )
            )
        }
    }

    private fun setupRemoteView(mode: Boolean, surface: SurfaceView, remoteUid: Long) {
        // No explicit engine check here: with no engine the ?. calls do nothing. Unbinding keeps
        // remoteUid, so only that user's view is cleared.
        if (mode) {
            engine?.setupRemoteVideo(
                // 设置远端视图。 该方法绑定远端用户和显示视图，设置已订阅的视频流在 APP 中的显示状态
                VideoCanvas(
                    surface, 1, remoteUid.toInt()
                )
            )
        } else {
            engine?.setupRemoteVideo(
                VideoCanvas(
                    null, 1, remoteUid.toInt()
                )
            )
        }
    }


    /**
     * Decodes each message's what code and obj payload back into the manager's private calls;
     * unknown codes are ignored.
     */
    class WorkerHandler(target: AgoraWorkerManager?, isMainLooper: Boolean) :
        ThreadedWeakTask<AgoraWorkerManager?>(target, isMainLooper) {

        // Only the init message runs on the given target; the others run on the shared instance.
        override fun dispatch(msg: Message?, target: AgoraWorkerManager?) {
            msg?.apply {
                when (what) {
                    MSG_EXIT -> {
                        aWorkerManager?.releaseEngine()
                    }
                    MSG_RELEASE -> {
                        target?.let {
                            try {
                                // Any exception from setup disables WebRTC support in the
                                // environment config instead of escaping the handler, and
                                // engineConfig is then not marked ready.
                                it.initEngine()
                            } catch (e: Exception) {
                                LiveRoomState.envConfig.disableEnvSupportWebRtc()
                            }

                        }
                    }
                    MSG_JOIN_CHANNEL -> {
                        // The casts match the payloads built by the senders: an Array<String> for
                        // joins, a String for leaves and an Array holding an Int for roles.
                        val data = obj as Array<String>
                        aWorkerManager?.joinChannelInternal(
                            data[0],
                            arg1.toLong() and 0xffffffffL
                        )
                    }
                    MSG_LEAVE_CHANNEL -> {
                        val channel = obj as? String
                        aWorkerManager?.leaveChannelInternal(channel)
                    }
                    MSG_CONFIG_ENGINE -> {
                        val data = obj as Array<Any>
                        aWorkerManager?.applyClientRole(
                            data[0] as Int
                        )
                    }
                    MSG_PREVIEW_LOCAL -> {
                        // The preview payloads are read as Boolean, SurfaceView and Long in that
                        // order.
                        val data = obj as Array<Any>
                        aWorkerManager?.setupLocalView(
                            data[0] as Boolean,
                            data[1] as SurfaceView, data[2] as Long
                        )
                    }
                    MSG_PREVIEW_REMOTE -> {
                        val data = obj as Array<Any>
                        aWorkerManager?.setupRemoteView(
                            data[0] as Boolean, data[1] as SurfaceView, data[2] as Long
                        )
                    }
                    else -> {
                        // Do nothing here.
                    }
                }
            }
        }
    }


    companion object {

        private val logger = YrLogger(AgoraWorkerManager::class.java.simpleName)

        /**
         * Message codes; dispatch only needs them to be distinct.
         */
        private const val MSG_EXIT = 4113
        private const val MSG_JOIN_CHANNEL = 8208
        private const val MSG_LEAVE_CHANNEL = 8209
        private const val MSG_CONFIG_ENGINE = 8210
        private const val MSG_PREVIEW_LOCAL = 8212
        private const val MSG_PREVIEW_REMOTE = 8214
        private const val MSG_RELEASE = 8215


        /**
         * Shared instance used by dispatch for every message except MSG_RELEASE.
         */
        private var aWorkerManager: AgoraWorkerManager? = null

        /**
         * Lazily creates the shared instance, checking again inside the lock so two threads cannot
         * both create one.
         */
        fun getInstance(): AgoraWorkerManager? {
            if (aWorkerManager == null) {
                synchronized(AgoraWorkerManager::class.java) {
                    if (aWorkerManager == null) {
                        aWorkerManager = AgoraWorkerManager()
                    }
                }
            }
            return aWorkerManager
        }

        /**
         * Kept in the companion, so it is one flag for the process, not per instance; within this
         * class it is only ever set to false.
         */
        private var joinedRoom = false

        fun isJoinedRoom(): Boolean {
            return joinedRoom
        }

        fun setJoinedRoom(join: Boolean) {
            joinedRoom = join
            RtcLogger.debug("channelJoinRoom:$join")
        }

        /**
         * Calls setJoinedRoom, and so logs, only when the flag is currently true.
         */
        fun resetJoinedRoom() {
            if (isJoinedRoom()) setJoinedRoom(false)
        }
    }
}
