/*
 * Gathers course-wide access points. config and activityState are the same objects as in
 * LiveRoomLibraryConfig, so writes through either name are shared. getActivity reads that class's
 * weakly held activity.
 */
package com.sybelio.library.liveroom.course.context;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import com.sybelio.library.liveroom.common.utils.config.LiveRoomSessionConfig;
import com.sybelio.library.liveroom.common.utils.config.LiveRoomSupportConfig;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.course.config.LiveRoomState;

/**
 * 课程上下文：当前 activity、功能配置、前后台状态，以及各播放器共用的出错计数
 */
public class CourseContext {
    public static final LiveRoomSupportConfig config = LiveRoomLibraryConfig.SUPPORT_CONFIG;
    public static final LiveRoomSessionConfig activityState = LiveRoomLibraryConfig.SESSION_CONFIG;
    public static final Session session = new Session();
    public static final ErrorStats errorStats = new ErrorStats();

    public static Activity getActivity() {
        return LiveRoomLibraryConfig.getActivity();
    }

    /**
     * 设备支持 OpenGL ES 3.0 及以上
     */
    public static boolean isHighGlesVersion() {
        Activity activity = getActivity();
        // With no activity, the check reports false.
        if (activity == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = manager == null ? null : manager.getDeviceConfigurationInfo();
        // reqGlEsVersion packs the major version in the high 16 bits and the minor in the low 16
        // bits. So 0x20000 is 2.0 and fails, while 0x30002 is 3.2 and passes.
        return info != null && info.reqGlEsVersion >= 0x30000;
    }

    public static class Session {
        /**
         * 当前页面能展示直播内容
         */
        public boolean isActive() {
            // Asks LiveRoomState.canShowLiveUi on every call, so the answer is never cached.
            return LiveRoomState.canShowLiveUi();
        }
    }

    /**
     * Plain counters shared by every player; this class never resets them.
     */
    public static class ErrorStats {
        public int renderErrorCount;
        public int ioErrorCount;
    }
}
