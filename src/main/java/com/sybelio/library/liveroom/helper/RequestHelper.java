/*
 * A static helper for GET requests. The public entry points differ only in the parser they pass to
 * get. get builds the URL and headers, records the Call in a shared set, and enqueues it on the
 * shared OkHttp client. When the call completes it is removed from the set, and the parsed result
 * or the error is posted to the main thread. onDestroy cancels every recorded call, and failures
 * caused by that cancellation are never reported.
 */
package com.sybelio.library.liveroom.helper;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.sybelio.library.liveroom.http.HttpCallback;
import com.sybelio.network.HttpManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET 请求：参数拼在 url 后，结果在主线程回调；onDestroy 取消未完成的请求
 */
public class RequestHelper {

    /**
     * The parser runs on the OkHttp callback thread, not the main thread. Anything it throws is
     * reported through onFailure.
     */
    private interface Parser<T> {
        T parse(String body) throws Exception;
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * In-flight calls are guarded by the set's own monitor, because they are added on the caller's
     * thread and removed on OkHttp threads.
     */
    private static final Set<Call> calls = new HashSet<>();

    public static void getJsonObject(String url, Map<String, ?> params, HttpCallback<JSONObject> callback) {
        get(url, params, null, callback, JSONObject::new);
    }

    public static void getJsonArray(String url, Map<String, ?> params, HttpCallback<JSONArray> callback) {
        get(url, params, null, callback, JSONArray::new);
    }

    public static void getString(String url, Map<String, ?> params, Map<String, String> headers, HttpCallback<String> callback) {
        get(url, params, headers, callback, body -> body);
    }

    /**
     * Behaves exactly like getString.
     */
    public static void getStringWithHeaders(String url, Map<String, ?> params, Map<String, String> headers, HttpCallback<String> callback) {
        getString(url, params, headers, callback);
    }

    /** a=1&amp;b=2，键值 URL 编码，null 值为空串 */
    public static String buildQueryString(Map<String, ?> params) {
        // Parameter order follows the map's iteration order. For example, an ordered map of q ->
        // "a b" and n -> null gives "q=a%20b&n=".
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                Object value = entry.getValue();
                query.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(value == null ? "" : String.valueOf(value)));
            }
        }
        return query.toString();
    }

    /**
     * Once cancelled, a call ends in onFailure, which skips delivery, so its callback never runs.
     * A call already inside onResponse can still deliver.
     */
    public static void onDestroy() {
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
    }

    private static <T> void get(String url, Map<String, ?> params, Map<String, String> headers,
                                final HttpCallback<T> callback, final Parser<T> parser) {
        Request.Builder builder;
        try {
            String query = buildQueryString(params);
            // The query is appended with "&" if the URL already has a "?". For example, a URL
            // ending in "?x=1" with query "a=2" ends in "?x=1&a=2". An empty query leaves the URL
            // unchanged. A malformed URL makes url() throw, and that is posted as a failure
            // instead of reaching the caller.
            builder = new Request.Builder().url(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query);
        } catch (RuntimeException e) {
            deliver(callback, null, e);
            return;
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Headers with a null value are skipped, so they never reach builder.header.
                if (header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        final Call call = HttpManager.getClient().newCall(builder.build());
        synchronized (calls) {
            // The call is recorded before it is enqueued, so onDestroy can cancel it even before
            // it starts.
            calls.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A cancelled call is removed from the set, but its failure is not reported.
                finish(call);
                if (!call.isCanceled()) {
                    deliver(callback, null, e);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                finish(call);
                try (Response r = response) {
                    // The whole body is read as a string even for error statuses, so the
                    // IOException message includes what the server sent. Like parser errors, it
                    // ends up in onFailure.
                    String body = r.body() == null ? "" : r.body().string();
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code() + " " + body);
                    }
                    deliver(callback, parser.parse(body), null);
                } catch (Exception e) {
                    deliver(callback, null, e);
                }
            }
        });
    }

    private static void finish(Call call) {
        synchronized (calls) {
            calls.remove(call);
        }
    }

    private static <T> void deliver(final HttpCallback<T> callback, final T result, final Exception error) {
        // With a null callback the request still runs, but its outcome is dropped.
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            if (error != null) {
                callback.onFailure(error);
            } else {
                callback.onSuccess(result);
            }
        });
    }
}
