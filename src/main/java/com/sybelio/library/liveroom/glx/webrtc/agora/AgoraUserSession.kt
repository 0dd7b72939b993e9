/*
 * Drives joining and leaving an Agora channel for a live-room user session, using the room info
 * from the worker manager's event handler as shared state. A non-empty tag on that room info is
 * treated as a joined channel. checkJoinRoom leaves that channel and clears the tag before queuing
 * MSG_JOIN_ROOM. joinRoom joins and arms MSG_OPERATION_TIMEOUT, and resumeSession cancels that
 * timeout and leaves.
 */
package com.sybelio.library.liveroom.glx.webrtc.agora

import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.entity.meta.CourseVideoType
import com.sybelio.library.liveroom.entity.state.EventType
import com.sybelio.library.liveroom.glx.webrtc.agora.engine.AgoraWorkerManager
import com.sybelio.library.liveroom.rtc.RtcLogger
import com.sybelio.library.liveroom.rtc.RtcStateInfo
import com.sybelio.library.liveroom.glx.webrtc.base.BaseUserSession as RtcUserSession
import com.sybelio.library.liveroom.statistics2.StatisticsReporter
import com.sybelio.utils.Utils

class AgoraUserSession(var liveVideoWorkerManager: AgoraWorkerManager?,
                       var liveVideoWorker: AgoraStreamController?) : RtcUserSession() {

    companion object {
        const val RETRY_DELAY_MS = 500L
    }

    override fun resetSession() {
        if (LiveRoomState.courseVideoType.equals(CourseVideoType.OPEN_CLASS_LIVE)) {
            liveVideoWorker?.onDestroy()
        }
    }

    override fun resumeSession() {
        // Returns early when there is no manager or event handler, so nothing is left or reported.
        val roomInfo = getRoomInfo() ?: return
        if (roomInfo.tag != null) {
            RtcLogger.info("startLeaveRoom~~~~")
            joinAgainHandler?.removeMessages(MSG_OPERATION_TIMEOUT)
            liveVideoWorkerManager?.leaveChannel(getRoomInfo()?.tag)
            // The tag is cleared only for open class live; otherwise it stays set after leaving,
            // so a later checkJoinRoom still takes its leave-and-retry path.
            if (LiveRoomState.courseVideoType.equals(CourseVideoType.OPEN_CLASS_LIVE)) {
                getRoomInfo()?.clearTag()
            }
            StatisticsReporter.report(EventType.PUBLIC_CLASS_STAGE_CLIENT_LEAVE,LiveRoomState.liveController.stageId)
        }
    }

    override fun checkJoinRoom() {
        // With no tag, MSG_JOIN_ROOM is posted at once; with a tag, the old channel is left and
        // the tag cleared first, and the join waits RETRY_DELAY_MS (500 ms).
        if (Utils.isStringEmpty(getRoomInfo()?.tag)) {
            joinAgainHandler?.sendEmptyMessage(MSG_JOIN_ROOM)
        } else {
            liveVideoWorkerManager?.leaveChannel(getRoomInfo()?.tag)
            getRoomInfo()?.clearTag()
            joinAgainHandler?.sendEmptyMessageDelayed(MSG_JOIN_ROOM, RETRY_DELAY_MS)
        }
    }

    override fun joinRoom() {
        val channel = LiveRoomState.liveController.channelId
        // A null userId gives 0; a non-numeric one such as "abc" throws, is logged, and leaves the
        // previous timestamp, which is then passed to joinChannel.
        try {
            getRoomInfo()?.timestamp = LiveRoomState.courseData.userId?.toLong() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
        }
        liveVideoWorkerManager?.joinChannel(channel,getRoomInfo()?.timestamp)
        // resumeSession removes this message when it leaves the channel.
        joinAgainHandler?.sendEmptyMessageDelayed(MSG_OPERATION_TIMEOUT, USER_TIMEOUT_MS)
        StatisticsReporter.report(EventType.PUBLIC_CLASS_STAGE_CLIENT_JOIN,LiveRoomState.liveController.stageId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Manager and worker calls made after this become no-ops through the safe calls.
        liveVideoWorkerManager = null
        liveVideoWorker = null
    }

    fun getRoomInfo(): RtcStateInfo? {
        return liveVideoWorkerManager?.getEventHandler()
    }

}
