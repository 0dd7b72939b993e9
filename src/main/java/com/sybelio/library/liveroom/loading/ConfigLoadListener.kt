/*
 * Callbacks for a configuration load: completion, or failure with a possibly null exception.
 */
package com.sybelio.library.liveroom.loading

interface ConfigLoadListener {
    fun onLoadFinished()
    fun onError(e: Exception?)
}
