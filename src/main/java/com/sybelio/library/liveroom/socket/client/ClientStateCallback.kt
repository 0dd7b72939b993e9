/*
 * Callbacks that report a client's lifecycle, network changes and failure.
 */
package com.sybelio.library.liveroom.socket.client

interface ClientStateCallback {
    fun onStart()
    
    fun onStop()
    
    fun onRestart()
    
    fun onPause()

    fun onNetworkChanged()

    fun onFailed()
}
