// Stands in for the maker's com.sybelio.network.YrCookieManager: the WebView cookie store's cookies for a URL.
package com.sybelio.network;

import android.webkit.CookieManager;

public final class YrCookieManager {

    private YrCookieManager() {
    }

    /** The Cookie header value stored for url, or "" when there is none. */
    public static String getCookiesByUrl(String url) {
        String cookies = url == null ? null : CookieManager.getInstance().getCookie(url);
        return cookies == null ? "" : cookies;
    }
}
