/*
 * Static forwarders to LiveRoomSdkStatisticsManager, overloaded by the type of event key; a call
 * with no params passes an empty array.
 */
package com.sybelio.library.liveroom.statistics2;

import com.sybelio.library.liveroom.entity.state.EventType;
import com.sybelio.library.liveroom.log.LiveRoomSdkStatisticsManager;

/**
 * 打点上报，参数按 LiveRoomSdkStatisticsManager 中事件的键顺序给出
 */
public class StatisticsReporter {

    public static void report(EventType eventType, String... params) {
        LiveRoomSdkStatisticsManager.onEventInfo(eventType, params);
    }

    public static void report(String event, String... params) {
        LiveRoomSdkStatisticsManager.onEventInfo(event, params);
    }

    /**
     * 摄像头状态打点：状态和权限按数值上报
     */
    public static void report(EventType eventType, int state, int permission, String traceId) {
        LiveRoomSdkStatisticsManager.onEventAnyInfo(eventType, state, permission, traceId);
    }

    /**
     * Behaves exactly like report with an EventType and strings.
     */
    public static void reportEvent(EventType eventType, String... params) {
        report(eventType, params);
    }
}
