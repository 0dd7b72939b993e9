/*
 * Process-wide static state for one live room. The config objects are created once and live for
 * the whole process. The activity, course data, video type and player type are set by init and
 * cleared by onDestroy. init must run first, because getHttpHost, isPlayback and the layout checks
 * read what it stores. The activity is held weakly, so getActivity, finish and isPadLayout see
 * null once it is collected.
 */
package com.sybelio.library.liveroom.config;

import android.app.Activity;

import com.sybelio.library.liveroom.common.utils.config.LiveRoomEnvConfig;
import com.sybelio.library.liveroom.common.utils.config.LiveRoomSessionConfig;
import com.sybelio.library.liveroom.common.utils.config.LiveRoomSettingConfig;
import com.sybelio.library.liveroom.common.utils.config.LiveRoomSocketDnsConfig;
import com.sybelio.library.liveroom.common.utils.config.LiveRoomSupportConfig;
import com.sybelio.library.liveroom.common.utils.system.SharedPreferencesUtils;
import com.sybelio.library.liveroom.common.utils.system.SystemUtil;
import com.sybelio.library.liveroom.entity.LoginCourseData;
import com.sybelio.library.liveroom.entity.meta.CoursePlayerType;
import com.sybelio.library.liveroom.entity.meta.CourseVideoLayout;
import com.sybelio.library.liveroom.entity.meta.CourseVideoType;

import java.lang.ref.WeakReference;

/**
 * 直播间库的全局配置和数据，LiveRoomState 的各项配置都指向这里
 */
public class LiveRoomLibraryConfig {
    public static final LiveRoomEnvConfig ENV = new LiveRoomEnvConfig();
    public static final LiveRoomSupportConfig SUPPORT_CONFIG = new LiveRoomSupportConfig();
    public static final LiveRoomSessionConfig SESSION_CONFIG = new LiveRoomSessionConfig();
    public static final LiveRoomSettingConfig SETTING_CONFIG = new LiveRoomSettingConfig();
    public static final LiveRoomSocketDnsConfig DNS_CONFIG = new LiveRoomSocketDnsConfig();
    public static final LoginCourseData COURSE_DATA = new LoginCourseData();
    public static final SharedPreferencesUtils SHARED_REFERENCES = new SharedPreferencesUtils();

    /**
     * These start as NONE and LIVE; init derives both from the course's playMode, and onDestroy
     * restores these starting values.
     */
    public static CourseVideoType courseVideoType = CourseVideoType.NONE;
    public static CoursePlayerType coursePlayerType = CoursePlayerType.LIVE;

    /**
     * Starts as an empty reference, so getActivity returns null before init instead of throwing.
     */
    private static WeakReference<Activity> activityRef = new WeakReference<>(null);

    /**
     * 由进房的 activity 初始化：课程数据、视频类型、本地存储和 HTTP DNS 地址
     */
    public static void init(Activity activity, LoginCourseData data) {
        activityRef = new WeakReference<>(activity);
        SHARED_REFERENCES.init(activity);
        COURSE_DATA.copyOf(data);
        // This must come before the next line: isPlayback reads courseVideoType, so swapping them
        // would set the player type from the previous course's video type.
        courseVideoType = CourseVideoType.fromType(COURSE_DATA.playMode);
        coursePlayerType = isPlayback() ? CoursePlayerType.PLAYBACK : CoursePlayerType.LIVE;
        // The socket domain to resolve is the course's socket host; the DNS service is the
        // HTTP host of the course or of the settings.
        DNS_CONFIG.HTTPDNS_DOMAIN = DNS_CONFIG.CUSTOM_SOCKET_HOST;
        // Cleared first so that a host from an earlier course is not kept when this course has
        // none.
        DNS_CONFIG.DNS_HOST.clear();
        String httpHost = getHttpHost();
        if (httpHost != null && httpHost.length() > 0) {
            DNS_CONFIG.DNS_HOST.add(httpHost);
        }
    }

    /**
     * 课程数据的 http_host，没有时取设置里的地址
     */
    public static String getHttpHost() {
        // An empty course host counts as missing, so the settings host is used instead; that one
        // is returned as is, even if it is null.
        if (COURSE_DATA.httpHost != null && COURSE_DATA.httpHost.length() > 0) {
            return COURSE_DATA.httpHost;
        }
        return SETTING_CONFIG.httpHost;
    }

    /**
     * 释放直播间数据；课程数据给出的长连接地址和端口保留
     */
    public static void onDestroy() {
        activityRef = new WeakReference<>(null);
        COURSE_DATA.copyOf(null);
        SESSION_CONFIG.reset();
        SETTING_CONFIG.setCurrentMainVideoLayout(CourseVideoLayout.NORMAL);
        DNS_CONFIG.SOCKET_HOST = null;
        courseVideoType = CourseVideoType.NONE;
        coursePlayerType = CoursePlayerType.LIVE;
    }

    public static Activity getActivity() {
        return activityRef.get();
    }

    public static void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public static boolean isProd() {
        // The constant comes first, so a null env gives false instead of throwing; with any other
        // value, both isProd and isTest are false.
        return LiveRoomEnvConfig.ENV_PROD.equals(ENV.env);
    }

    public static boolean isTest() {
        return LiveRoomEnvConfig.ENV_TEST.equals(ENV.env);
    }

    public static boolean isPlayback() {
        return CourseVideoType.OPEN_CLASS_PLAYBACK == courseVideoType;
    }

    /**
     * 直播中：直播类的课程（公开课直播、一对六直播）
     */
    public static boolean isLiving() {
        // NONE and playback both give false.
        return CourseVideoType.OPEN_CLASS_LIVE == courseVideoType
                || CourseVideoType.ONE_AND_SIX_LIVE == courseVideoType;
    }

    public static boolean isPadLayout() {
        Activity activity = getActivity();
        // Without a live activity the pad check cannot run, so the layout falls back to phone.
        return activity != null && SystemUtil.isSupportPad(activity);
    }

    public static boolean isPhoneLayout() {
        return !isPadLayout();
    }

    /**
     * 主视频全屏（设置里关闭了老师视频/聊天）
     */
    public static boolean isMasterFullScreen() {
        return CourseVideoLayout.FULL_SCREEN == SETTING_CONFIG.getCourseVideoLayout();
    }

    public static String getDnsUserId() {
        // Never returns null, so callers can use the result directly.
        return COURSE_DATA.userId == null ? "" : COURSE_DATA.userId;
    }

    /**
     * 本用户本课程是否播过启动广告的存储 key
     */
    public static String userCourseToken() {
        // Example: userId u1 and liveId 42 give advert-u1-42; Java string concatenation writes a
        // null id as the word null.
        return "advert-" + COURSE_DATA.userId + "-" + COURSE_DATA.liveId;
    }

    /**
     * 本用户回放启动广告播放时间的存储 key
     */
    public static String playBackCourseToken() {
        // Keyed by user only, so all of a user's playbacks share one key.
        return "advert-playback-" + COURSE_DATA.userId;
    }
}
