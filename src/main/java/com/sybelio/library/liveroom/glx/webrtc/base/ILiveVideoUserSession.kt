/*
 * Lifecycle contract for a user's session: join, confirm, resume, reset, destroy.
 */
package com.sybelio.library.liveroom.glx.webrtc.base

interface ILiveVideoUserSession {

    fun startJoinRoom()

    fun comfirmJoinSuccess()

    fun resumeSession()

    fun resetSession()

    fun onDestroy()

}
