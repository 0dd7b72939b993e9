// Stands in for the maker's com.sybelio.network.HttpManager: requests through one shared okhttp client.
package com.sybelio.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpManager {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private HttpManager() {
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    /** Runs the request on the calling thread; the caller closes the response. */
    public static Response execute(Request.Builder builder) throws IOException {
        return CLIENT.newCall(builder.build()).execute();
    }

    /** Releases the response's body, if any. */
    public static void consumeContent(Response response) {
        if (response != null && response.body() != null) {
            response.close();
        }
    }
}
