/*
 * Gives Kotlin callers a non-null Drawable: the !! throws NullPointerException whenever
 * DrawableUtils returns null.
 */
package com.sybelio.library.liveroom.support.image

import android.content.Context
import android.graphics.drawable.Drawable
import com.sybelio.library.liveroom.support.resource.DrawableUtils

/**
 * Resource images of the course screens.
 */
object CourseImageLoader {

    @JvmStatic
    fun getDrawableCompat(context: Context, resId: Int): Drawable {
        return DrawableUtils.getDrawable(context, resId)!!
    }
}
