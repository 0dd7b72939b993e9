/*
 * Singleton that resolves colors, dimensions, drawables and strings against whichever activity
 * LiveRoomLibraryConfig currently reports. Each getter force-unwraps that activity, so calling one
 * while none is set throws NullPointerException.
 */
package com.sybelio.library.liveroom.theme

import android.graphics.drawable.Drawable
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig
import com.sybelio.library.liveroom.support.image.CourseImageLoader

class CourseResources private constructor() {

    fun getColor(resId: Int): Int {
        return LiveRoomLibraryConfig.getActivity()!!.resources.getColor(resId)
    }

    fun getDimension(resId: Int): Float {
        return LiveRoomLibraryConfig.getActivity()!!.resources.getDimension(resId)
    }

    fun getDrawable(resId: Int): Drawable {
        return CourseImageLoader.getDrawableCompat(LiveRoomLibraryConfig.getActivity()!!, resId)
    }

    fun getString(resId: Int): String {
        return LiveRoomLibraryConfig.getActivity()!!.getString(resId)
    }

    fun getString(resId: Int, vararg formatArgs: Any?): String {
        return LiveRoomLibraryConfig.getActivity()!!.getString(resId, *formatArgs)
    }

    fun load() {

    }

    companion object {

        /**
         * Created on first access, and SYNCHRONIZED makes concurrent first reads share one
         * instance.
         */
        @JvmStatic
        val default by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CourseResources()
        }
    }
}
