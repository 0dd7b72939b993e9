// Stands in for the maker's com.sybelio.webkit.BaseWebView: an android.webkit.WebView with load hooks and local resources.
package com.sybelio.webkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sybelio.webkit.hydra.IWebResourceRequest;
import com.sybelio.webkit.hydra.IWebResourceResponse;

import java.io.InputStream;

public class BaseWebView extends WebView {

    private OnWebViewCallBack callBack;
    private boolean pageFailed;

    @SuppressLint("SetJavaScriptEnabled")
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new Client());
        syncUserAgent();
    }

    /** Local data for uri when local resources are on, or null to load it from the network. */
    public InputStream getLocalInputStream(Uri uri) {
        return null;
    }

    public boolean isOpenLoadLocalRes() {
        return false;
    }

    public void setOnWebViewCallBackListener(OnWebViewCallBack back) {
        this.callBack = back;
    }

    public void onReceivedError(int errorCode, String description, String failingUrl) {
        if (callBack != null) {
            callBack.onPageLoadError(failingUrl);
        }
    }

    public void onReceivedHttpError(IWebResourceRequest request, IWebResourceResponse errorResponse) {
    }

    public void syncUserAgent() {
        getSettings().setUserAgentString(getSettings().getUserAgentString() + " " + appendUserAgent());
    }

    /** Device part of the user agent: model and Android version. */
    public String appendUserAgent() {
        return "(" + Build.MODEL + "; Android " + Build.VERSION.RELEASE + ")";
    }

    private final class Client extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageFailed = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!pageFailed && callBack != null) {
                callBack.onPageLoadSuccess(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                pageFailed = true;
                BaseWebView.this.onReceivedError(error.getErrorCode(), String.valueOf(error.getDescription()),
                        request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, final WebResourceRequest request,
                                        final WebResourceResponse errorResponse) {
            BaseWebView.this.onReceivedHttpError(new IWebResourceRequest() {
                @Override
                public Uri getUrl() {
                    return request.getUrl();
                }

                @Override
                public boolean isForMainFrame() {
                    return request.isForMainFrame();
                }
            }, errorResponse::getStatusCode);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (isOpenLoadLocalRes()) {
                InputStream data = getLocalInputStream(request.getUrl());
                if (data != null) {
                    String ext = MimeTypeMap.getFileExtensionFromUrl(request.getUrl().toString());
                    String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    return new WebResourceResponse(mime == null ? "application/octet-stream" : mime, null, data);
                }
            }
            return null;
        }
    }
}
