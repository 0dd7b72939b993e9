/*
 * Courseware WebView that passes page activity to an offline-package loader when one exists. That
 * covers local resource streams, the local-resource switch, loadUrl, reload and page errors.
 * getWebViewLoader() creates the loader lazily and installs the listener that forwards load
 * success. The two release methods detach the loader and blank the page; only releaseAndDestroy
 * also destroys the WebView.
 */
package com.sybelio.library.liveroom.support.widget.webkit

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.sybelio.config.BaseAppInfoConfig
import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.support.widget.webkit.loader.CourseWebViewLoader
import com.sybelio.utils.Utils
import com.sybelio.webkit.BaseWebView
import com.sybelio.webkit.OnWebViewCallBack
import com.sybelio.webkit.hydra.IWebResourceRequest
import com.sybelio.webkit.hydra.IWebResourceResponse
import java.io.InputStream

/**
 * 课件WebView
 */
class CourseWebView : BaseWebView {

    private var webLoader: CourseWebViewLoader? = null

    companion object {
        const val nativeBridgeName = "__zyLiveNative"
        const val nativeBridgeName2 = "__zyLiveNative2"
        const val coursewareBridgeName = "__zyLiveCoursewareNative"
        const val webCoursewareKey = "webCourseware"
        const val externalKey = "external"
    }

    fun releaseAndDestroy() {
        // Calls the base method directly, because the override would install a new forwarding
        // listener instead of clearing it.
        super.setOnWebViewCallBackListener(null)
        webLoader?.setCourseWebViewCallback(null)
        webLoader?.onDestroy()
        // Cleared before loadUrl below, so the blank page is not passed to the loader.
        webLoader = null

        stopLoading()
        loadUrl("about:blank")
        clearHistory()

        destroy()
    }

    /**
     * Same teardown as releaseAndDestroy, but the listener stays installed and the view is not
     * destroyed. The next getWebViewLoader call then creates a fresh loader.
     */
    fun releaseLoader() {
        webLoader?.setCourseWebViewCallback(null)
        webLoader?.onDestroy()
        webLoader = null

        stopLoading()
        loadUrl("about:blank")
        clearHistory()
    }


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    }

    /**
     * web加载计时
     */
    fun getLoadTime(): Long {
        // Returns 0 when no loader is attached.
        return webLoader?.getLoadTime() ?: 0L
    }

    /**
     * web离线包load数据
     */
    override fun getLocalInputStream(uri: Uri?): InputStream? {
        return webLoader?.getLocalInputStream(uri)
    }

    /**
     * web离线包loader
     */
    fun getWebViewLoader(): CourseWebViewLoader {
        if (webLoader == null) {
            webLoader = CourseWebViewLoader()
        }
        // reset runs on both a newly created loader and an existing one.
        webLoader?.reset()
        LiveLog.d("CourseWebViewLoader setCacheDirKey", "${webLoader?.openLoadLocalRes}")
        // Even with null, the override below installs the forwarding listener.
        setOnWebViewCallBackListener(null)
        return webLoader!!
    }

    /**
     * 检测是否开启离线文件加载
     */
    override fun isOpenLoadLocalRes(): Boolean {
        return webLoader?.openLoadLocalRes == true
    }

    /**
     * load url拦截
     */
    override fun loadUrl(url: String) {
        // The loader sees each URL before the base WebView starts loading it.
        webLoader?.loadUrl(url)
        super.loadUrl(url)
    }

    /**
     * 重写webview成功回调监听callback分发
     */
    override fun setOnWebViewCallBackListener(back: OnWebViewCallBack?) {
        // Forwards to whichever loader is current when the callback fires, so a released loader
        // receives nothing.
        super.setOnWebViewCallBackListener(object : OnWebViewCallBack {
            override fun onPageLoadSuccess(path: String) {
                webLoader?.onPageLoadSuccess(path)
            }

            override fun onPageLoadError(path: String) {
            }

        })
    }

    /**
     * 处理加载异常时候的处理监听
     */
    override fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(errorCode, description, failingUrl)
        webLoader?.onPageLoadError(errorCode, description, failingUrl)
    }

    override fun onReceivedHttpError(
        request: IWebResourceRequest,
        errorResponse: IWebResourceResponse
    ) {
        super.onReceivedHttpError(request, errorResponse)
        // Only main-frame HTTP errors are reported; sub-resource failures do not fail the page.
        if (!request.isForMainFrame) return
        // Uses an empty description, since an HTTP error response carries only a status code here.
        webLoader?.onPageLoadError(
            errorResponse.statusCode, "", request.url.toString()
        )
    }

    /**
     * 重载加载课件资源文件
     */
    override fun reload() {
        // The loader is told before the base WebView reloads.
        webLoader?.reload()
        super.reload()
    }

    /**
     * 同步UA
     */
    override fun syncUserAgent() {
        val setting = settings
        val UA = setting.userAgentString
        val updatedUA = appendUserAgent()
        // The result is the existing UA, then, separated by spaces: app key, liveroom, android,
        // version name and the appendUserAgent output.
        val sb = StringBuffer(UA).apply {
            append(" ")
            append(BaseAppInfoConfig.getAppKey())
            append(" ")
            append("liveroom")
            append(" ")
            append("android")
            append(" ")
            append(Utils.getVersionName(context))
            append(" ")
            append(updatedUA)
        }

        sb.toString()
        settings.userAgentString = sb.toString()
    }
}
