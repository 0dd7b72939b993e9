/*
 * Lifecycle contract for a loading component: start, stop, pause, activity check, release.
 */
package com.sybelio.library.liveroom.loading

interface LoadingLifecycle {
    fun start()
    fun stop()
    fun pause()
    fun isActive(): Boolean
    fun release()
}
