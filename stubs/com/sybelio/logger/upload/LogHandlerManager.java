// Stands in for the maker's com.sybelio.logger.upload.LogHandlerManager: writes each reported event to the log and posts it as JSON to the log server set in settings.
package com.sybelio.logger.upload;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.logger.YrLogger;
import com.sybelio.network.HttpManager;
import com.sybelio.utils.SharedPreferencesManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class LogHandlerManager {

    private static final String TAG = "LogHandlerManager";
    /** The log server's upload URL, in the "shared_preferences_set" settings; empty: events are only logged. */
    public static final String KEY_LOG_URL = "log_url";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private LogHandlerManager() {
    }

    /** Posts {"group_id", "view", "extra": {...}} off the calling thread; a failure is logged. */
    public static void onEvent(String groupId, String view, Map<String, Object> extra) {
        YrLogger.i(TAG, "event group=" + groupId + " view=" + view + " extra=" + extra);
        String url = SharedPreferencesManager.getString(BaseAppInfoConfig.SETTINGS_FILE, KEY_LOG_URL, "");
        if (url == null || url.isEmpty()) {
            return;
        }
        String body;
        try {
            body = new JSONObject().put("group_id", groupId).put("view", view)
                    .put("extra", extra == null ? new JSONObject() : new JSONObject(extra)).toString();
        } catch (JSONException e) {
            YrLogger.e(TAG, "event not sent: " + e);
            return;
        }
        HttpManager.getClient().newCall(new Request.Builder().url(url).post(RequestBody.create(body, JSON)).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        YrLogger.e(TAG, "event not sent: " + e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        response.close();
                    }
                });
    }
}
