/*
 * Null-safe View helpers. The screen and window positions come back as {0, 0} when the view is
 * null, and other helpers cast layout params or clear an SVGA view's image.
 */
package com.sybelio.library.liveroom.utils

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGAImageView

fun View?.getScreenLocation(): IntArray {
    val location = IntArray(2)
    if (null != this) this.getLocationOnScreen(location)
    return location
}

/**
 * 获取某View 到父Window的间距
 */
fun View?.getWindowLocation(): IntArray {
    val location = IntArray(2)
    if (null != this) this.getLocationInWindow(location)
    return location
}

/**
 * Returns null when the view is null, has no params, or its params are of another layout type.
 */
fun View?.asConstraintLayoutParams(): ConstraintLayout.LayoutParams? {
    return this?.layoutParams as? ConstraintLayout.LayoutParams
}

fun SVGAImageView?.clearSvgaImage() {
    if (null != this) {
        this.setImageDrawable(null)
    }
}
