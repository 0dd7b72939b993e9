/*
 * Loads an image through ViewStyler and races the load against a timeout sent through the
 * activity's MessageDispatcher. The constructor registers for message 70045. loadBitmapFromURL
 * stores the callback, starts the load and asks the dispatcher for a 70045 keyed by the address.
 * Whichever of the load result and a matching 70045 reaches loadFinished first is reported.
 * onDestory must be called to unsubscribe and drop the activity.
 */
package com.sybelio.library.liveroom.support.image

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import com.sybelio.library.liveroom.impl.view.ViewStyler
import com.sybelio.library.liveroom.event.observer.MessageEnvelope
import com.sybelio.library.liveroom.event.presenter.EventHandler
import com.sybelio.library.liveroom.message.MessageDispatcher

class ImageAsyncLoader : EventHandler {
    var callback: Callback? = null
    /**
     * 2 * 1000 gives 2000, the delay passed with the timeout key.
     */
    val MSG_TIMEOUT_TIME: Long = (2 * 1000).toLong()
    var activity: Activity? = null
    var img_addr: String?

    constructor(activity: Activity, img_addr: String?) {
        this.activity = activity
        this.img_addr = img_addr
        // 70045: download timeout message
        MessageDispatcher.getDispatchFor(activity).register(this, 70045)
    }

    fun onDestory() {
        callback = null
        img_addr = null
        MessageDispatcher.getDispatchFor(activity).unsubscribeObserver(this)
        activity = null
    }

    fun loadBitmapFromURL(callback: Callback) {
        this.callback = callback
        ViewStyler.loadImage(
            activity,
            img_addr,
            object : com.sybelio.library.liveroom.support.image.Callback {
                override fun onError(e: Exception) {
                    loadFinished(e, null)
                }

                override fun onSuccess(resource: Any) {
                    // A resource that is not a BitmapDrawable becomes null, so it is reported as
                    // an error.
                    val bitmapDrawable: BitmapDrawable? = resource as? BitmapDrawable
                    loadFinished(null, bitmapDrawable)
                }
            })
        MessageDispatcher.getDispatchFor(activity)
            .keyForTimed(70045, img_addr, MSG_TIMEOUT_TIME)
    }

    fun loadFinished(e: Exception?, drawable: BitmapDrawable?) {
        // Makes the load result and the timeout report one at a time, never interleaved.
        synchronized(this) {
            try {
                if (null == drawable) {
                    // A timeout arrives with no exception, so a generic one is built here.
                    callback?.onError(e ?: Exception("下载失败"))
                } else {
                    callback?.onSuccess(drawable)
                }
            } catch (e: Throwable) {
            }
            // Clearing the callback makes whichever of result and timeout comes second report
            // nothing.
            callback = null
        }
    }

    override fun dispatchEvent(
        what: Int,
        data: Any?,
        messageData: MessageEnvelope<Int>?
    ) {
        if (what == 70045) {
            val imgaddr: String? = data as? String
            if (null != imgaddr) {
                // Only a 70045 for this loader's current address counts; after onDestory img_addr
                // is null and nothing matches.
                if (imgaddr == img_addr) {
                    loadFinished(null, null)
                }
            }
        }
    }
}
