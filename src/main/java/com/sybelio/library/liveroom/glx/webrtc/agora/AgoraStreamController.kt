/*
 * Connects the live room's stream worker interface to the Agora RtcEngine. It creates views for
 * rendering, turns each participant's audio and video enable or disable request into local or
 * remote engine calls, and forwards engine callbacks as MessageDispatcher messages. The session
 * and the manager come from initRoom, and the engine, room info and event handler are read through
 * the manager on every access, so each engine call does nothing until initRoom has run. A
 * participant counts as local when its b() value equals roomInfo's timestamp; any other
 * participant is addressed by b().toInt() as an engine uid. The expected order is initRoom, then
 * setReady, then createRtcView, with onDestroy or release tearing everything down.
 */
package com.sybelio.library.liveroom.glx.webrtc.agora

import android.content.Context
import android.view.SurfaceView
import android.view.View
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.rtc.RtcLogger
import com.sybelio.library.liveroom.rtc.RtcStateInfo
import com.sybelio.library.liveroom.glx.webrtc.base.ILiveVideoRender as LiveVideoSink
import com.sybelio.library.liveroom.glx.webrtc.base.ILiveVideoWorker as LiveVideoWorker
import com.sybelio.library.liveroom.glx.webrtc.base.ISnapshotListener as SnapshotListener
import com.sybelio.library.liveroom.course.rtc.control.RtcInfoConfig as StreamEventListener
import com.sybelio.library.liveroom.statistics.LiveLogReporter
import com.sybelio.library.liveroom.entity.RtcItemInfo
import com.sybelio.library.liveroom.entity.meta.CourseVideoType
import com.sybelio.library.liveroom.entity.state.EventType
import com.sybelio.library.liveroom.glx.webrtc.agora.engine.EngineEventHandler as AgoraConfigure
import com.sybelio.library.liveroom.glx.webrtc.agora.engine.AgoraWorkerManager
import com.sybelio.library.liveroom.message.MessageDispatcher
import io.agora.rtc.RtcEngine
import io.agora.rtc.mediaio.IVideoSink
import io.agora.rtc.mediaio.MediaIO
import io.agora.rtc.video.VideoCanvas
import java.util.Collections

class AgoraStreamController(context: Context) : StreamEventListener, LiveVideoWorker {

    /**
     * Built only on the first initRoom and set to null in onDestroy, so a later initRoom builds a
     * fresh session.
     */
    private var rtcRoom: AgoraUserSession? = null
    /**
     * Holds the AgoraWorkerManager singleton once initRoom has run; onDestroy does not clear it,
     * so the engine stays reachable after teardown.
     */
    private var agoraManager: AgoraWorkerManager? = null
    private val appContext: Context = context

    /**
     * Read again on each access; its timestamp is the identity that every isLocal check compares
     * against.
     */
    private val roomInfo: RtcStateInfo?
        get() = agoraManager?.getEventHandler()

    private val engine: RtcEngine?
        get() = agoraManager?.getRtcEngine()

    val config: AgoraConfigure?
        get() = agoraManager?.getAgoraHandler()

    /**
     * Created only by setReady, and only when RTC video capture is supported; it stays null
     * otherwise.
     */
    private var videoCapturer: AgoraVideoCapture? = null
    private var textureView: LiveAgoraTextureView? = null
    /**
     * Reset to false at the start of setReady and set to true only when that call creates a
     * capturer, so it decides whether createRtcView builds a texture view for the local user.
     */
    private var useTextureView = false
    /**
     * Wrapped so that each single add, remove or clear is synchronized. Entries are added by
     * onJoinChannelSuccess and onUserJoined, removed by onUserOffline, and cleared by initRoom.
     */
    private val joinedUids = Collections.synchronizedSet(HashSet<String>())

    /**
     * The single-argument variants only forward to the interfaces' default implementations; the
     * overloads that also take a view do the engine work.
     */
    override fun enableAudio(rtcItemInfo: RtcItemInfo?) {
        super.enableAudio(rtcItemInfo)
    }

    override fun disabledAudio(rtcItemInfo: RtcItemInfo?) {
        super.disabledAudio(rtcItemInfo)
    }

    override fun disabledVideo(rtcItemInfo: RtcItemInfo?) {
        super.disabledVideo(rtcItemInfo)
    }

    override fun enableVideo(rtcItemInfo: RtcItemInfo?) {
        super.enableVideo(rtcItemInfo)
    }

    override fun joinThirdRoom() {
        RtcLogger.debug("joinThirdRoom====")
        rtcRoom?.startJoinRoom()
    }

    override fun localOnline(rtcItemInfo: RtcItemInfo?) {
        super.localOnline(rtcItemInfo)
    }

    /**
     * Audio is always enabled; video is disabled when the controller reports audio-only mode and
     * enabled otherwise, and only then is the role switched to broadcaster.
     */
    override fun setBroadCaster() {
        RtcLogger.debug("setBroadCaster====")
        engine?.enableAudio()
        if (LiveRoomState.liveController.isAudioOn) {
            engine?.disableVideo()
        } else {
            engine?.enableVideo()
        }
        setRole(1)
    }

    // 1: broadcaster, 2: audience
    private fun setRole(clientRole: Int) {
        agoraManager?.configEngine(clientRole)
    }

    override fun onStreamMessage(status: String?, timestamp: String?) {
        super.onStreamMessage(status, timestamp)
    }

    override fun leaveThirdRoom() {
        // takeUnless yields null unless status is 1 and the course is not an open class live. Only
        // in that case does the user drop to audience; the session is resumed either way.
        roomInfo?.takeUnless { 1 != it.status || CourseVideoType.OPEN_CLASS_LIVE == LiveRoomState.courseVideoType }
                ?.run { setAudience() }
        rtcRoom?.resumeSession()
    }

    override fun setAudience() {
        RtcLogger.debug("setAudience====")
        setRole(2)
    }

    override fun willRelease() {
        super.willRelease()
    }

    override fun prepareVideoCanvas(item: RtcItemInfo?, view: View?) {
        super.prepareVideoCanvas(item, view)
    }

    /**
     * Tears down this controller first and then tells the shared manager to exit, so the local
     * session and capturer are already gone when the engine shuts down.
     */
    override fun release() {
        onDestroy()
        AgoraWorkerManager.getInstance()?.exitApp()
    }

    override fun createRtcView(rtcItemInfo: RtcItemInfo?): View? {
        // takeIf returns null when b() is null or differs from the room timestamp, so isLocal is
        // true only on an exact match.
        val isLocal = rtcItemInfo?.b()?.takeIf {
            it == roomInfo?.timestamp
        } != null
        return if (isLocal) {
            // The local user gets a texture view when video capture is in use
            if (useTextureView) {
                // The texture view receives the current capturer. That capturer is null when
                // setReady has not run since the last onDestroy, although setReady later sets it
                // on any existing view through eventSource.
                textureView = LiveAgoraTextureView(
                    appContext,
                    videoCapturer,
                    roomInfo?.timestamp.toString()
                ).apply {
                    this.setMirror(true)
                    this.setBufferType(MediaIO.BufferType.BYTE_BUFFER)
                    this.setPixelFormat(MediaIO.PixelFormat.I420)
                }
                textureView
            } else {
                RtcEngine.CreateRendererView(appContext.applicationContext)
                    .apply {
                        this.setZOrderMediaOverlay(false)
                        this.setZOrderOnTop(false)
                    }
            }
        } else {
            // Remote users always get a plain engine renderer view, kept below other surfaces by
            // turning off both z-order flags.
            RtcEngine.CreateRendererView(appContext.applicationContext).apply {
                this.setZOrderMediaOverlay(false)
                this.setZOrderOnTop(false)
            }
        }
    }

    override fun initRoom(audioRole: Int) {
        RtcLogger.debug("INIT AGORA SDK!!!!!!!!!")
        // Re-entry keeps the existing session and manager; the engine config is still applied
        // again and the set of joined uids is emptied on every call.
        if (rtcRoom == null) {
            agoraManager = AgoraWorkerManager.getInstance()
            rtcRoom = AgoraUserSession(agoraManager, this)
            if (CourseVideoType.OPEN_CLASS_LIVE == LiveRoomState.courseVideoType) {
                LiveLogReporter.logTrack(
                    EventType.PUBLIC_CLASS_STAGE_AGORA_INIT,
                    LiveRoomState.liveController.stageId
                )
            }
        }
        agoraManager?.setEngineConfig(this)
        joinedUids.clear()
    }

    override fun disabledAudio(rtcItemInfo: RtcItemInfo?, view: View?) {
        // The !! makes a null item throw here, before any engine call.
        RtcLogger.debug("disabledAudio:${rtcItemInfo!!.b()}")
        val isLocal = rtcItemInfo.b()?.takeIf { it == roomInfo?.timestamp } != null
        if (isLocal) {
            engine?.muteLocalAudioStream(true)
        } else {
            // Remote mutes need b() to parse as an Int; a non-numeric value throws
            // NumberFormatException.
            engine?.muteRemoteAudioStream(rtcItemInfo!!.b().toInt(), true)
        }
    }

    override fun disabledVideo(rtcItemInfo: RtcItemInfo?, view: View?) {
        RtcLogger.debug("disabledVideo:${rtcItemInfo!!.b()}")
        val isLocal = rtcItemInfo.b()?.takeIf { it == roomInfo?.timestamp } != null
        if (isLocal) {
            // With capture supported, the capturer is notified through onSessionStarted with the
            // local id before the local video is switched off.
            if (LiveRoomState.supportConfig.isSupportRtcVideoCapture) {
                videoCapturer?.onSessionStarted(rtcItemInfo.b())
            }
            engine?.enableLocalVideo(false)
            engine?.muteLocalVideoStream(true)
            // A canvas with a null view detaches the local preview after local capture and the
            // stream are stopped.
            engine?.setupLocalVideo(VideoCanvas(null, 1, 0))
        } else {
            engine?.muteRemoteVideoStream(rtcItemInfo.b().toInt(), true)
            engine?.setupRemoteVideo(VideoCanvas(null, 1, rtcItemInfo.b().toInt()))
        }
    }

    override fun enableVideo(rtcItemInfo: RtcItemInfo?, surface: View?) {
        RtcLogger.debug("enableVideo:${rtcItemInfo!!.b()}")
        val isLocal = rtcItemInfo.b()?.takeIf { it == roomInfo?.timestamp } != null
        if (isLocal) {
            if (LiveRoomState.supportConfig.isSupportRtcVideoCapture) {
                videoCapturer?.setRemoteView(rtcItemInfo.b(), surface)
            }
            engine?.enableLocalVideo(true)
            engine?.muteLocalVideoStream(false)
            // A view that implements IVideoSink is used as a custom renderer; any other view is
            // wrapped in a VideoCanvas, and the safe cast yields null for views that are not
            // SurfaceViews.
            if (surface is IVideoSink) {
                engine?.setLocalVideoRenderer(surface as? IVideoSink)
            } else {
                engine?.setupLocalVideo(VideoCanvas(surface as? SurfaceView, 1, rtcItemInfo.b().toInt()))
            }
        } else {
            engine?.muteRemoteVideoStream(rtcItemInfo.b().toInt(), false)
            if (surface is IVideoSink) {
                engine?.setRemoteVideoRenderer(rtcItemInfo.b().toInt(), surface as? IVideoSink)
            } else {
                engine?.setupRemoteVideo(VideoCanvas(surface as? SurfaceView, 1, rtcItemInfo.b().toInt()))
            }
        }
    }

    /**
     * Ends the session, drops the views, detaches the local canvas, destroys the capturer if
     * capture is supported, and finally unregisters this controller from the event handler so that
     * callbacks stop arriving.
     */
    override fun onDestroy() {
        rtcRoom?.takeIf { rtcRoom != null }?.let { rtcRoom?.onDestroy() }
        rtcRoom = null
        textureView = null
        engine?.setupLocalVideo(VideoCanvas(null, 1, 0))
        if (LiveRoomState.supportConfig.isSupportRtcVideoCapture) {
            videoCapturer?.takeUnless {
                videoCapturer == null
            }?.onDestroy()
            videoCapturer = null
        }
        config?.removeEventHandler(this)
        RtcLogger.debug("onDestroy====")
    }

    override fun releaseRtcView(surface: View?) {
    }

    /**
     * Unlike disabledVideo, the local branch only mutes the stream and clears the renderer, so
     * local capture stays enabled.
     */
    override fun disabledVideoRender(item: RtcItemInfo?, surface: LiveVideoSink?) {
        RtcLogger.debug("disabledVideoRender:${item!!.b()}")
        val isLocal = item.b()?.takeIf { it == roomInfo?.timestamp } != null
        if (isLocal) {
            if (LiveRoomState.supportConfig.isSupportRtcVideoCapture) {
                videoCapturer?.onSessionStarted(item.b())
            }
            engine?.muteLocalVideoStream(true)
            engine?.setLocalVideoRenderer(null)
        } else {
            engine?.muteRemoteVideoStream(item.b().toInt(), true)
            engine?.setRemoteVideoRenderer(item.b().toInt(), null)
        }
    }

    override fun enableAudio(item: RtcItemInfo?, view: View?) {
        RtcLogger.debug("enableAudio:${item!!.b()}")
        val isLocal = item.b()?.takeIf { it == roomInfo?.timestamp } != null
        if (isLocal) {
            engine?.muteLocalAudioStream(false)
        } else {
            engine?.muteRemoteAudioStream(item.b().toInt(), false)
        }
    }

    override fun onFirstRemoteVideoFrame(status: String?, timestamp: Int, connected: Int) {
        // Uses the same message code as onFirstLocalVideoFrame and an unmute in onUserMuteVideo,
        // carrying the status text, or an empty string when it is null.
        MessageDispatcher.getLiveDispatch().sendMessage(60138, status ?: "")
    }

    override fun onJoinChannelSuccess(channel: String?, uid: String) {
        // The uid is stored on the event handler before the join is confirmed to the session and
        // announced.
        agoraManager?.getEventHandler()?.extra = uid
        rtcRoom?.takeIf { rtcRoom != null }?.let { rtcRoom?.comfirmJoinSuccess() }
        engine?.setDefaultMuteAllRemoteAudioStreams(false)
        RtcLogger.debug("onJoinChannelSuccess:$uid")
        joinedUids.add(uid.toString())
        // The !! throws if the manager was never set. The message carries the local timestamp, not
        // the joined uid.
        MessageDispatcher.getLiveDispatch().sendMessage(60106, "${agoraManager!!.getEventHandler()?.timestamp}")
    }

    override fun muteVideo(rtcItemInfo: RtcItemInfo?, muted: Boolean) {
        RtcLogger.debug("muteVideo:${rtcItemInfo!!.b()} $muted")
        // A local item makes takeIf non-null, so only remote video is muted or unmuted here; local
        // calls are ignored.
        if (rtcItemInfo!!.b()?.takeIf {
                it == roomInfo?.timestamp
            } == null) {
            engine?.muteRemoteVideoStream(rtcItemInfo.b().toInt(), muted)
        }
    }

    /**
     * joinThirdRoom runs before the capturer exists. A previous capturer is destroyed first, and
     * the new one is built with the room timestamp, or 0 when room info is missing.
     */
    override fun setReady(enable: Boolean) {
        useTextureView = false
        joinThirdRoom()
        if (LiveRoomState.supportConfig.isSupportRtcVideoCapture) {
            videoCapturer?.onDestroy()
            useTextureView = true
            videoCapturer = AgoraVideoCapture(appContext, roomInfo?.timestamp ?: 0L)
            textureView?.eventSource = videoCapturer
        }
    }

    override fun onUserOffline(channel: String?) {
        // The string template turns a null channel into the text "null" for the set, while the
        // message sends an empty string.
        joinedUids.remove("$channel")
        MessageDispatcher.getLiveDispatch().sendMessage(60122, channel ?: "")
    }

    override fun enableVideoRender(item: RtcItemInfo?, surface: LiveVideoSink?) {
        RtcLogger.debug("enableVideoRender:${item!!.b()}")
        if (LiveRoomState.supportConfig.isSupportRtcVideoCapture) {
            // Clears the capturer's view for this id before the engine renderer takes over.
            videoCapturer?.setRemoteView(item.b(), null)
        }
        val isLocal = item.b()?.takeIf { it == roomInfo?.timestamp } != null
        if (isLocal) {
            engine?.muteLocalVideoStream(false)
            engine?.setLocalVideoRenderer(surface)
        } else {
            engine?.muteRemoteVideoStream(item.b().toInt(), false)
            engine?.setRemoteVideoRenderer(item.b().toInt(), surface)
        }
    }

    override fun onUserJoined(channel: String?) {
        if (CourseVideoType.OPEN_CLASS_LIVE == LiveRoomState.courseVideoType) {
            LiveLogReporter.logTrack(
                EventType.PUBLIC_CLASS_STAGE_STREAM_ADDED,
                LiveRoomState.liveController.stageId
            )
        }
        joinedUids.add("$channel")
        MessageDispatcher.getLiveDispatch().sendMessage(60137, "$channel")
    }

    override fun onFirstLocalVideoFrame(status: Int, code: Int) {
        MessageDispatcher.getLiveDispatch().sendMessage(60138, "${agoraManager!!.getEventHandler()?.timestamp}")
    }

    override fun onUserMuteVideo(uid: String?, muted: Boolean) {
        MessageDispatcher.getLiveDispatch().sendMessage(if (muted) 60139 else 60138, uid ?: "")
    }

    override fun onFirstRemoteVideoDecoded(uid: String?, width: Int, height: Int) {
        // A null uid throws at !!. A decoded remote stream is unmuted before the message is sent.
        engine?.muteRemoteVideoStream(uid!!.toInt(), false)
        MessageDispatcher.getLiveDispatch().sendMessage(60121, uid ?: "")
    }

    override fun snapshot(timestamp: Long, uid: String, listener: SnapshotListener?) {
        // The request is registered before start() runs. Without capture support the listener is
        // answered at once with false and two nulls, and the uid argument is never read.
        if (LiveRoomState.supportConfig.isSupportRtcVideoCapture) {
            videoCapturer?.snapshotRequest(timestamp, listener)
            videoCapturer?.start()
        } else {
            listener?.onSnapshotTaken(false, null, null)
        }
    }

    override fun enableAllRtcView(surface: List<View?>?) {
    }
}
