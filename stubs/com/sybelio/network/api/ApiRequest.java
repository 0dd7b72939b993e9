// Stands in for the maker's com.sybelio.network.api.ApiRequest: a form POST through okhttp, parsed by its parser.
package com.sybelio.network.api;

import android.net.Uri;

import com.sybelio.network.HttpManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public abstract class ApiRequest<P extends ApiParameter, R> {

    private ApiDataParser<R> parser;
    private ResponseListener<R> listener;

    public ApiRequest(ApiDataParser<R> parser) {
        this.parser = parser;
    }

    public void setParams(ApiDataParser<R> parser, ResponseListener<R> listener) {
        this.parser = parser;
        this.listener = listener;
    }

    /** All parameters of the request, built from the caller's. */
    protected abstract ApiParamMap buildParameter(P parameter);

    protected abstract Uri getBaseReqUri();

    /** The Cookie header to send, or null for none. */
    protected String getCookies() {
        return null;
    }

    /**
     * Posts the parameters as a form to getBaseReqUri() on the calling thread, parses the reply
     * and hands the result to the listener.
     */
    public R execute(P parameter) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, ApiParamMap.ParamData> entry : buildParameter(parameter).entrySet()) {
            String value = entry.getValue().value == null ? "" : entry.getValue().value;
            if (entry.getValue().encode) {
                form.add(entry.getKey(), value);
            } else {
                form.addEncoded(entry.getKey(), value);
            }
        }
        Request.Builder builder = new Request.Builder().url(getBaseReqUri().toString()).post(form.build());
        String cookies = getCookies();
        if (cookies != null && !cookies.isEmpty()) {
            builder.header("Cookie", cookies);
        }
        R result;
        try (Response response = HttpManager.execute(builder)) {
            result = parser.parse(response.body() == null ? "" : response.body().string());
        }
        if (listener != null) {
            listener.onResponse(result);
        }
        return result;
    }
}
