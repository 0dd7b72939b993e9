/*
 * Small helpers: collapse null or empty lists to null, and convert dp to pixels using the system
 * display density.
 */
package com.sybelio.library.liveroom.utils

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * 空集合返回 null
 */
fun <T> List<T>?.emptyToNull(): List<T>? {
    return if (null == this || this.isEmpty()) null else this
}

fun dpToPx(dp: Int): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    // With density 2.75, 10 dp gives 27.5, which rounds to 28 px.
    return (dp * displayMetrics.density).roundToInt()
}
