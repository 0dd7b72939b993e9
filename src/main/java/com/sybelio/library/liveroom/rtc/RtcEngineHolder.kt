/*
 * Keeps the single shared RTC video worker for the live room, and creates, initialises and tears
 * it down under one lock. Either joinRoom overload uses room info to decide whether an Agora
 * controller is needed, and release frees the worker and leaves engine null.
 */
package com.sybelio.library.liveroom.rtc

import android.content.Context
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.state.LiveRoomState as LiveCourseInfo
import com.sybelio.library.liveroom.course.room.state.info.LiveInfoHolder
import com.sybelio.library.liveroom.glx.webrtc.base.ILiveVideoWorker as LiveVideoWorker
import com.sybelio.library.liveroom.glx.webrtc.agora.AgoraStreamController

object RtcEngineHolder {
    /**
     * Guards every change to engine. releaseEngineRefs takes no lock of its own and is called only
     * from inside it.
     */
    private val lock = Any()

    @get:JvmStatic
    var engine: LiveVideoWorker? = null
        private set

    fun isThreeScreenLive(): Boolean {
        return 3 == LiveRoomState.liveController.roomStatusCode
    }

    @JvmStatic
    fun joinRoom(context: Context?, joinRoomLiveInfo: LiveInfoHolder) {
        synchronized(lock) {
            // This overload always drops any existing worker first, so engine is null below and a
            // fresh controller is built whenever Agora is needed.
            if (engine != null) {
                engine?.setAudience()
                engine?.leaveThirdRoom()
                engine?.onDestroy()
                engine = null
            }
            if (joinRoomLiveInfo.needsAgora()) {
                if (engine !is AgoraStreamController || engine == null) {
                    releaseEngineRefs()
                    engine = AgoraStreamController(context!!)
                }
                engine?.initRoom(2)
            }
        }
    }

    @JvmStatic
    fun joinRoom(context: Context?, liveCourseInfo: LiveCourseInfo) {
        synchronized(lock) {
            if (liveCourseInfo.isRoomReady) {
                // Keeps the current worker unless the room is ready, its code is 2 and the worker
                // is not Agora. For example, code 2 with no worker creates one and then calls
                // initRoom(2).
                if (2 == liveCourseInfo.roomStatusCode && (engine !is AgoraStreamController || engine == null)) {
                    releaseEngineRefs()
                    engine = AgoraStreamController(context!!)
                }
            }
            // Runs even when the room is not ready, on whatever worker exists, and does nothing
            // when engine is null.
            engine?.initRoom(liveCourseInfo.roomStatusCode)
        }
    }

    @JvmStatic
    fun release() {
        synchronized(lock) {
            engine?.setAudience()
            engine?.willRelease()
            engine?.leaveThirdRoom()
            engine?.release()
            engine = null
        }
    }

    private fun releaseEngineRefs() {
        if (engine != null) {
            engine?.leaveThirdRoom()
            engine?.onDestroy()
            engine = null
        }
    }
}
