/*
 * Null-tolerant comparison helpers for strings and nullable booleans.
 */
package com.sybelio.library.liveroom.support.util

fun String?.notEquals(s: String?, ignoreCase: Boolean = false): Boolean {
    return if (null == this) {
        // Two nulls count as equal, giving false; null against a string gives true.
        null != s
    } else {
        !if (!ignoreCase) {
            this == s
        } else {
            equals(s, ignoreCase = true)
        }
    }
}

/**
 * Null is neither true nor false, so isTrue and isFalse both return false for null.
 */
fun Boolean?.isTrue(): Boolean = this == true

fun Boolean?.isFalse(): Boolean = this == false
