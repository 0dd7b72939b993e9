/*
 * Every overload ends in the eight-argument writeLog, which puts the common fields, the JSON
 * payload and the current time into one map for LogHandlerManager.onEvent. Shorter overloads pass
 * null for the fields they lack, and writeLiveLog fixes the type to LIVE_LOG.
 */
package com.sybelio.library.liveroom.manager;

import com.sybelio.library.liveroom.log.LiveRoomSdkStatisticsManager;
import com.sybelio.logger.upload.LogHandlerManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播间统计日志：每条记录带上用户、直播、IP、SDK 版本，交给日志上报（LogHandlerManager）
 */
public class LiveRoomStatisticsManager {

    /** 直播间打点的日志类型 */
    public static final String LIVE_LOG = "livelog";

    public static void writeLog(String logType, String eventOption, String userId, String liveId, String userIp,
                                String sdkVersion, String courseId, JSONObject itemKey) {
        // HashMap keeps null values, so absent fields are still sent as keys with null; time is
        // the wall clock at this call.
        Map<String, Object> extra = new HashMap<>();
        extra.put("user_id", userId);
        extra.put("live_id", liveId);
        extra.put("user_ip", userIp);
        extra.put("sdk_version", sdkVersion);
        extra.put("course_id", courseId);
        extra.put("data", itemKey);
        extra.put("time", System.currentTimeMillis());
        LogHandlerManager.onEvent(logType, eventOption, extra);
    }

    /**
     * sdkVersion comes before userId here, the reverse of the full overload.
     */
    public static void writeLog(String logType, String eventOption, String sdkVersion, String userId, JSONObject json) {
        writeLog(logType, eventOption, userId, null, null, sdkVersion, null, json);
    }

    public static void writeLiveLog(String eventOption, String userId, String liveId, String userIp, String sdkVersion,
                                    JSONObject itemKey) {
        writeLiveLog(eventOption, userId, liveId, userIp, sdkVersion, null, itemKey);
    }

    public static void writeLiveLog(String eventOption, String userId, String liveId, String userIp, String sdkVersion,
                                    String courseId, JSONObject itemKey) {
        writeLog(LIVE_LOG, eventOption, userId, liveId, userIp, sdkVersion, courseId, itemKey);
    }

    public static JSONObject getEventJSONObject(String option, Map<String, String[]> extraKeyMap, String... extras) {
        // The cast hands the strings over as the varargs array itself, one element per extra.
        return LiveRoomSdkStatisticsManager.INSTANCE.getEventJSONObject(option, extraKeyMap, (Object[]) extras);
    }
}
