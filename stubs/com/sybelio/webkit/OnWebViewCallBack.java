// Stands in for the maker's com.sybelio.webkit.OnWebViewCallBack: page load outcome.
package com.sybelio.webkit;

public interface OnWebViewCallBack {

    void onPageLoadSuccess(String url);

    void onPageLoadError(String url);
}
