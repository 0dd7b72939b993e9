/*
 * Callers receive a failure through onError or the loaded resource through onSuccess, typed as
 * Any, so they must cast it.
 */
package com.sybelio.library.liveroom.support.image

/**
 * Result of loading an image from a url: the loaded drawable, or the failure.
 */
interface Callback {

    fun onError(e: Exception)

    fun onSuccess(resource: Any)
}
