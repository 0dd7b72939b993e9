/*
 * Receives course page outcomes: load success, load error, the first tag-URL match with whether a
 * cached copy exists, and timeout.
 */
package com.sybelio.library.liveroom.support.widget.webkit.loader

interface CourseWebViewCallback {
    fun onPageLoadSuccess(url: String?)

    fun onPageLoadError(errorCode: Int, description: String?, failingUrl: String?)

    fun onMatchFound(url: String?, matchUrl: String?, hasLocalRes: Boolean)

    fun onLoadTimeout(url: String?)
}
