/*
 * Listener for a socket client's lifecycle changes and its heartbeat, timeout and reconnect
 * events.
 */
package com.sybelio.library.liveroom.socket.client

interface ClientEventListener {
    fun onStart()
    fun onStop()
    fun onRestart()
    fun onPause()
    fun onHeartbeat()
    fun onReconnect()
    fun onTimeout()
    fun onRetry()
}
