/*
 * Watches a layout's global-layout passes and, in phone layout, records its size as the landscape
 * screen size in LiveRoomState. attach() first removes any earlier registration, so the listener
 * is never added twice. detach() unregisters the listener and drops the layout, after which
 * onGlobalLayout does nothing.
 */
package com.sybelio.library.liveroom.layout

import android.os.Build
import android.util.Log
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.sybelio.library.liveroom.course.config.LiveRoomState

class LandscapeSizeListener(private var layout: RelativeLayout?) :
    ViewTreeObserver.OnGlobalLayoutListener {

    private fun removeLayoutListener() {
        if (layout == null) {
            return
        }

        // Below API 16 only removeGlobalOnLayoutListener is available.
        if (Build.VERSION.SDK_INT < 16) {
            layout!!.viewTreeObserver.removeGlobalOnLayoutListener(this)
        } else {
            layout!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    fun attach() {
        removeLayoutListener()
        if (layout != null) {
            val observer = layout!!.viewTreeObserver
            observer?.addOnGlobalLayoutListener(this)
        }
    }

    fun detach() {
        removeLayoutListener()
        layout = null
    }

    override fun onGlobalLayout() {
        if (layout == null) {
            return
        }
        if (LiveRoomState.isPhoneLayout) {
            // The longer side becomes width and the shorter becomes height, so a 1080x1920
            // portrait layout reports 1920x1080.
            val width = if (layout!!.width > layout!!.height)
                layout!!.width
            else
                layout!!.height
            val height = if (layout!!.width > layout!!.height)
                layout!!.height
            else
                layout!!.width
            Log.e("getScreenSize", "_landscapeScreenWidth:$width _landscapeScreenHeight:$height")
            LiveRoomState.setLandscapeScreenSize(width, height)
        }
    }
}
