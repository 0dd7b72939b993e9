// Stands in for the maker's com.sybelio.logger.upload.LogHandlerManager: writes each reported event to the log.
package com.sybelio.logger.upload;

import com.sybelio.logger.YrLogger;

import java.util.Map;

public final class LogHandlerManager {

    private static final String TAG = "LogHandlerManager";

    private LogHandlerManager() {
    }

    public static void onEvent(String groupId, String view, Map<String, Object> extra) {
        YrLogger.i(TAG, "event group=" + groupId + " view=" + view + " extra=" + extra);
    }
}
