package com.sybelio.library.liveroom.course.context;

import android.app.Activity;

import com.sybelio.library.liveroom.common.utils.config.LiveRoomSessionConfig;
import com.sybelio.library.liveroom.common.utils.config.LiveRoomSupportConfig;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;

/**
 * 课程上下文：当前 activity、功能配置和前后台状态
 */
public class CourseContext {
    public static final LiveRoomSupportConfig config = LiveRoomLibraryConfig.SUPPORT_CONFIG;
    public static final LiveRoomSessionConfig activityState = LiveRoomLibraryConfig.SESSION_CONFIG;

    public static Activity getActivity() {
        return LiveRoomLibraryConfig.getActivity();
    }
}
