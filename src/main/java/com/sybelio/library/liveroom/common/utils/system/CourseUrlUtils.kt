/*
 * Appends a display query parameter to a URL unless that key is already present, returning null
 * for null input. Each method looks for the key after "?" or "&", then joins with "?" if the URL
 * has no "?" yet, else "&". Both orientation methods test the same key, so whichever value is
 * present first is kept.
 */
package com.sybelio.library.liveroom.common.utils.system

import kotlin.jvm.JvmStatic

object CourseUrlUtils {
    @JvmStatic
    fun addHideBar(url: String?): String? {
        var tmpUrl = url
        if (null == tmpUrl) {
            return null
        }
        val i = tmpUrl.indexOf("?navBarIsShow=")
        val j = tmpUrl.indexOf("&navBarIsShow=")
        // Only "?key=" or "&key=" count as present; for example "a?x=1" becomes
        // "a?x=1&navBarIsShow=true", while "a" becomes "a?navBarIsShow=true".
        if (i == -1 && j == -1) {
            val k = tmpUrl.indexOf("?")
            tmpUrl += if (k == -1) {
                "?navBarIsShow=true"
            } else {
                "&navBarIsShow=true"
            }
        }
        return tmpUrl
    }

    @JvmStatic
    fun addLandscape(url: String?): String? {
        var tmpUrl = url
        if (null == tmpUrl) {
            return null
        }
        val i = tmpUrl.indexOf("?orientation=")
        val j = tmpUrl.indexOf("&orientation=")
        if (i == -1 && j == -1) {
            val k = tmpUrl.indexOf("?")
            tmpUrl += if (k == -1) {
                "?orientation=landscape"
            } else {
                "&orientation=landscape"
            }
        }
        return tmpUrl
    }

    @JvmStatic
    fun addPortrait(url: String?): String? {
        var tmpUrl = url
        if (null == tmpUrl) {
            return null
        }
        val i = tmpUrl.indexOf("?orientation=")
        val j = tmpUrl.indexOf("&orientation=")
        if (i == -1 && j == -1) {
            val k = tmpUrl.indexOf("?")
            tmpUrl += if (k == -1) {
                "?orientation=portrait"
            } else {
                "&orientation=portrait"
            }
        }
        return tmpUrl
    }
}
