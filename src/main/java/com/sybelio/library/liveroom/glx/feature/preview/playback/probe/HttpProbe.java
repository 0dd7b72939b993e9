/*
 * Sends one HTTP request and returns the response status code as text, or an empty string when the
 * request fails.
 */
package com.sybelio.library.liveroom.glx.feature.preview.playback.probe;

import com.sybelio.network.HttpManager;
import com.sybelio.utils.IOUtils;

import okhttp3.Request;

public class HttpProbe {
    public static String lastStatus = "";

    public static String probeStatus(final String httpsUrl, final String host, boolean httpOnly) {
        return fetchStatusCode(httpsUrl, host, httpOnly);
    }

    public static String fetchStatusCode(String url, String host, boolean httpOnly) {
        String tag = "";
        try {
            Request.Builder builder = new Request.Builder().url(url);
            // Only httpOnly requests override the Host header; otherwise it comes from the URL
            // itself.
            if (httpOnly) {
                builder.header("Host", host);
            }
            // For example, a 404 response gives "404"; any exception leaves the tag empty.
            tag = String.valueOf(HttpManager.execute(builder).code());
        } catch (Exception e) {
            // request failed: the status stays empty
        } finally {
            IOUtils.closeStream(null);
            HttpManager.consumeContent(null);
        }

        return tag;
    }

}
