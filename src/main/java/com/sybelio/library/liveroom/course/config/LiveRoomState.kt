/*
 * A process-wide singleton holds the live or playback classroom's room mode and flags, and exposes
 * shared config objects taken from LiveRoomLibraryConfig, through which many properties read and
 * write. enterRoom resets everything, then starts playback or clears live state depending on
 * playMode, measures the screen and initializes the library config before refreshing URLs. Room
 * mode and landscape screen size both feed updateCourseLayout, which replaces the layout object in
 * sessionConfig.COURSE_LAYOUT_DATA. Changes are announced through MessageDispatcher, mostly as
 * message 201, so listeners re-read this state after it is updated.
 */
package com.sybelio.library.liveroom.course.config

import android.app.Activity
import android.util.Log
import com.sybelio.library.liveroom.common.utils.config.LiveRoomEnvConfig
import com.sybelio.library.liveroom.common.utils.config.LiveRoomSessionConfig
import com.sybelio.library.liveroom.common.utils.config.LiveRoomSettingConfig
import com.sybelio.library.liveroom.common.utils.config.LiveRoomSocketDnsConfig
import com.sybelio.library.liveroom.common.utils.config.LiveRoomSupportConfig
import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.common.utils.system.SharedPreferencesUtils
import com.sybelio.library.liveroom.common.utils.system.SystemUtil
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig
import com.sybelio.library.liveroom.state.CourseController
import com.sybelio.library.liveroom.state.LiveRoomState as LiveController
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData
import com.sybelio.library.liveroom.entity.LoginCourseData
import com.sybelio.library.liveroom.entity.layout.normal.CourseFullscreenLayout
import com.sybelio.library.liveroom.entity.layout.normal.CourseNormalLayout
import com.sybelio.library.liveroom.entity.layout.normal.CourseSmallClassLayout
import com.sybelio.library.liveroom.entity.layout.normal.CourseSmallClassPadLayout
import com.sybelio.library.liveroom.entity.meta.CoursePlayerType
import com.sybelio.library.liveroom.entity.meta.CourseVideoLayout
import com.sybelio.library.liveroom.entity.meta.CourseVideoType
import com.sybelio.library.liveroom.entity.state.ChatType
import com.sybelio.library.liveroom.entity.state.RoomMode
import com.sybelio.library.liveroom.core.player.EventDispatcher
import com.sybelio.library.liveroom.message.MessageDispatcher
import com.sybelio.library.liveroom.glx.socket.kodec.VideoSourceType
import com.sybelio.library.liveroom.impl.touch.TouchSupport
import com.sybelio.library.liveroom.support.activity.BaseLiveFragmentActivity
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 房间相关状态管理配置
 */
object LiveRoomState {

    /**
     * consumeUserActiveResume fires event 111 when the background record list reaches exactly this
     * size; later additions past it do not fire again, since the check is an equality.
     */
    private const val MAX_BACKGROUND_RECORDS = 6


    /**
     * 课程
     */
    @JvmField
    val courseController = CourseController()

    /**
     * 直播间控制器
     */
    @JvmField
    val liveController = LiveController()


    /**
     * DNS配置
     */
    @JvmField
    val dnsConfig: LiveRoomSocketDnsConfig = LiveRoomLibraryConfig.DNS_CONFIG

    /**
     * reset releases this observer, initScreenSize resets its screen size before measuring, and
     * enterRoom asks it to update URLs as the last step.
     */
    @JvmField
    val classroomController = RoomStateObserver()


    /**
     * 业务功能支持配置
     */
    @JvmField
    val supportConfig: LiveRoomSupportConfig = LiveRoomLibraryConfig.SUPPORT_CONFIG

    /**
     * 房间数据配置
     */
    @JvmField
    val sessionConfig: LiveRoomSessionConfig = LiveRoomLibraryConfig.SESSION_CONFIG

    /**
     * 配置参数的更新
     */
    @JvmField
    val settingConfig: LiveRoomSettingConfig = LiveRoomLibraryConfig.SETTING_CONFIG

    /**
     * 课程直播数据
     */
    @JvmField
    val courseData: LoginCourseData = LiveRoomLibraryConfig.COURSE_DATA

    /**
     * 本地存储信息
     */
    @JvmField
    val sharedPreferences: SharedPreferencesUtils = LiveRoomLibraryConfig.SHARED_REFERENCES

    /**
     * 环境配置参数
     */
    @JvmField
    val envConfig: LiveRoomEnvConfig = LiveRoomLibraryConfig.ENV


    /**
     * 专门针对聊天室类型
     */
    var roomType: ChatType = ChatType.GROUP_CHAT

    /**
     * 房间状态
     */
    @JvmField
    var roomMode: RoomMode = RoomMode.NONE


    /**
     * app类型
     */
    @JvmField
    var appType = LiveRoomLibraryConfig.ENV.appType

    /**
     * 设备类型
     */
    @JvmField
    var deviceType = LiveRoomLibraryConfig.ENV.deviceType

    /**
     * 版本号
     */
    @JvmField
    var appVersion = LiveRoomLibraryConfig.ENV.version

    /**
     * 当前activity
     */
    @JvmStatic
    val activity: Activity?
        get() = LiveRoomLibraryConfig.getActivity()


    /**
     * 当前房间类型
     */
    @JvmStatic
    var currentRoomType: ChatType
        get() = roomType
        set(value) {
            // currentRoomType is only an alias: reading or writing it touches the same roomType
            // field.
            roomType = value
        }


    /**
     * 播放器类型
     */
    @JvmStatic
    var coursePlayerType: CoursePlayerType
        get() = LiveRoomLibraryConfig.coursePlayerType
        set(value) {
            // No copy is kept here; the value lives in LiveRoomLibraryConfig, and the key builders
            // below read the video type from there too.
            LiveRoomLibraryConfig.coursePlayerType = value
        }


    /**
     * 视频类型
     */
    @JvmStatic
    var courseVideoType: CourseVideoType
        get() = LiveRoomLibraryConfig.courseVideoType
        set(value) {
            LiveRoomLibraryConfig.courseVideoType = value
        }


    /**
     * dns UserId
     */
    @JvmStatic
    val dnsUserId: String
        get() = LiveRoomLibraryConfig.getDnsUserId()



    /**
     * 绿幕线程锁
     */
    @JvmStatic
    val greenScreenLockKey: String
        get() = "greenscreenlock"




    /**
     * 托单id
     */
    @JvmStatic
    val roomIdentity: String
        get() = LiveRoomLibraryConfig.COURSE_DATA.run {
            "$liveId-$groupId-$userId"
        }


    /**
     * 回放播放器已就绪
     */
    @JvmStatic
    var playerReady = false

    /**
     * 回放中没有开口题
     */
    @JvmStatic
    var noOpenMouthQuestion = false

    /**
     * 是否是三屏互动
     */
    @JvmStatic
    val isThreeScreenNormal: Boolean
        get() = RoomMode.THREE_SCREEN_NORMAL == roomMode


    /**
     * 是否是平板布局
     */
    @JvmStatic
    val isPadLayout: Boolean
        get() = LiveRoomLibraryConfig.isPadLayout()


    /**
     * 是否是手机布局
     */
    @JvmStatic
    val isPhoneLayout: Boolean
        get() = LiveRoomLibraryConfig.isPhoneLayout()


    /**
     * 是否是回放
     */
    @JvmStatic
    val isPlayback: Boolean
        get() = LiveRoomLibraryConfig.isPlayback()


    /**
     * 是否是线上环境
     */
    @JvmStatic
    val isProd: Boolean
        get() = LiveRoomLibraryConfig.isProd()


    /**
     * 是否是三屏真实互动
     */
    @JvmStatic
    val isThreeScreenReal: Boolean
        get() = RoomMode.THREE_SCREEN_REAL == roomMode


    /**
     * 是否是小班
     */
    @JvmStatic
    val isSmallClass: Boolean
        get() = RoomMode.SMALL_CLASS == roomMode


    /**
     * 是否是半开播小班
     */
    @JvmStatic
    val isHalfLiveSmallClass: Boolean
        get() = VideoSourceType.VIDEO_SOURCE_HALF_LIVE_SMALL_CLASS == liveController.videoSourceType


    /**
     * 是否是小火炉
     */
    @JvmStatic
    val isSmallStoveClass: Boolean
        get() = VideoSourceType.VIDEO_SOURCE_SMALL_STOVE_CLASS == liveController.videoSourceType


    /**
     * 是否是测试
     */
    @JvmStatic
    val isTest: Boolean
        get() = LiveRoomLibraryConfig.isTest()


    /**
     * 是否三屏互动
     */
    @JvmStatic
    val isThreeScreen: Boolean
        get() = RoomMode.THREE_SCREEN_NORMAL == roomMode || RoomMode.THREE_SCREEN_REAL == roomMode


    /**
     * 重置房间
     */
    @JvmStatic
    fun reset() {
        // Teardown order: course, live and classroom controllers are released before the library
        // config drops its room data, then local flags and dispatcher listeners are cleared.
        courseController.release()
        liveController.reset()
        classroomController.release()
        // 释放直播间数据
        LiveRoomLibraryConfig.onDestroy()
        // Assigned directly rather than through setRoomMode, so no layout rebuild and no 201
        // message happen during reset.
        roomMode = RoomMode.NONE
        playerReady = false
        noOpenMouthQuestion = false
        EventDispatcher.getInstance().clearListeners()
    }


    /**
     * 停止播放
     */
    @JvmStatic
    fun stopLive() {
        // 在这里恢复下房间数据的状态
        liveController.resetJoinState()
    }


    /**
     * Builds "liveId-groupId-userId-<video type name>-palyback" when liveId and userId are set;
     * otherwise it falls back to a timestamp, so ids from the fallback differ on every call.
     */
    @JvmStatic
    fun buildPlaybackId(): String {
        val data = LiveRoomLibraryConfig.COURSE_DATA
        return if (data.liveId != null && data.userId != null) {
            LiveRoomLibraryConfig.COURSE_DATA.run {
                "$liveId-$groupId-$userId"
            } + "-" + LiveRoomLibraryConfig.courseVideoType.name + "-palyback"
        } else {
            System.currentTimeMillis().toString() + "-palyback"
        }
    }


    /**
     * 进入房间，playMode 为 2 时为回放
     */
    @JvmStatic
    fun enterRoom(activity: Activity?, data: LoginCourseData?) {
        //设置初始状态
        reset()
        if (activity != null && data != null) {
            // A playMode of 2 selects playback; any other value is treated as live and clears the
            // live room state.
            if (2 == data.playMode) {
                courseController.startPlayback()
            } else {
                liveController.clearRoomState()
            }
            //由activity初始化配置
            initScreenSize(activity)
            LiveRoomLibraryConfig.init(activity, data)
            classroomController.updateUrls()
        }
    }


    @JvmStatic
    fun getUserCourseTokenValue(): String {
        // Delegates straight to LiveRoomLibraryConfig.
        return LiveRoomLibraryConfig.userCourseToken()
    }


    @JvmStatic
    fun setAudioEnabled(enable: Boolean) {
        // Forwards the flag to TouchSupport.setImmersive; nothing else is changed here.
        TouchSupport.setImmersive(enable)
    }


    /**
     * 切换视频布局
     */
    @JvmStatic
    fun switchVideoLayout(enable: Boolean) {
        // true maps to FULL_SCREEN and false to NORMAL.
        val courseVideoLayout =
            if (enable) CourseVideoLayout.FULL_SCREEN else CourseVideoLayout.NORMAL

        // The setting and the 201 message only happen when the layout actually changes, while
        // 60201 or 60202 below is sent on every call.
        if (settingConfig.courseVideoLayout != courseVideoLayout) {
            settingConfig.setCurrentMainVideoLayout(courseVideoLayout)
            MessageDispatcher.getLiveDispatch().sendMessage(201, false)
        }
        if (enable) MessageDispatcher.getLiveDispatch().sendEmptyMessage(60201) else MessageDispatcher.getLiveDispatch().sendEmptyMessage(60202)
    }


    /**
     * Same prefix as buildPlaybackId but "mvp" is appended without a hyphen; the fallback is a
     * bare timestamp with no suffix.
     */
    @JvmStatic
    fun buildMvpKey(): String? {
        val data = LiveRoomLibraryConfig.COURSE_DATA
        return if (data.liveId != null && data.userId != null) {
            LiveRoomLibraryConfig.COURSE_DATA.run {
                "$liveId-$groupId-$userId"
            } + "-" + LiveRoomLibraryConfig.courseVideoType.name + "mvp"
        } else {
            "" + System.currentTimeMillis()
        }
    }


    /**
     * Mirrors buildMvpKey with a "pet" suffix; its fallback has the same bare-timestamp form as
     * the mvp one.
     */
    @JvmStatic
    fun buildPetKey(): String? {
        val data = LiveRoomLibraryConfig.COURSE_DATA
        return if (data.liveId != null && data.userId != null) {
            LiveRoomLibraryConfig.COURSE_DATA.run {
                "$liveId-$groupId-$userId"
            } + "-" + LiveRoomLibraryConfig.courseVideoType.name + "pet"
        } else {
            "" + System.currentTimeMillis()
        }
    }

    @JvmStatic
    fun consumeUserActiveResume(): Boolean {

        // Captured before the flag is cleared below, so the first call after the flag is set
        // returns true and later calls return false until it is set again.
        val willResume = sessionConfig.userActiveWillResume
        if (sessionConfig.userActiveWillResume) {
            // Each consumed resume appends one wall-clock timestamp to backgroundData, which
            // counts how many times the room came back from background.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            sessionConfig.backgroundData.add(simpleDateFormat.format(Date()))
            //记录后台遍数
            if (sessionConfig.backgroundData.size == MAX_BACKGROUND_RECORDS) {
                MessageDispatcher.getLiveDispatch().sendEventNow(111)
            }
        }
        sessionConfig.userActiveWillResume = false
        return willResume
    }


    @JvmStatic
    fun finishRoom() {
        // Delegates to LiveRoomLibraryConfig.finish.
        LiveRoomLibraryConfig.finish()
    }


    /**
     * 三分屏 互动，主屏全屏
     */
    @JvmStatic
    val isMasterFullScreen: Boolean
        get() = LiveRoomLibraryConfig.isMasterFullScreen()


    /**
     * 是否普通模式
     */
    @JvmStatic
    val isNormalMode: Boolean
        get() = RoomMode.NORMAL == roomMode



    /**
     * 检查当前activity能展示ui
     */
    @JvmStatic
    fun canShowLiveUi(): Boolean {
        // Defaults to true: it only returns false when the current activity is a
        // BaseLiveFragmentActivity whose loadingLifecycle exists and reports inactive.
        val currentActivity = activity
        if (currentActivity != null && currentActivity is BaseLiveFragmentActivity) {
            if (currentActivity.loadingLifecycle != null) {
                return currentActivity.loadingLifecycle.isActive()
            }
        }
        return true
    }

    @JvmStatic
    fun isFullScreenMode(): Boolean {
        // Checks the room mode only, not the fullscrean flag written by setFullscreen.
        return RoomMode.FULL_SCREEN == roomMode
    }

    /**
     * 是否直播间绿幕模式
     */
    @JvmStatic
    fun isGreenScreen(): Boolean {
        // In playback the course controller's source type decides; while living the live
        // controller's decides; in any other state the result is false. Comparison is by identity.
        if (LiveRoomLibraryConfig.isPlayback() && courseController.videoSourceType === VideoSourceType.VIDEO_SOURCE_GREEN_SCREEN) {
            return true
        }
        return LiveRoomLibraryConfig.isLiving() && liveController.videoSourceType === VideoSourceType.VIDEO_SOURCE_GREEN_SCREEN
    }


    /**
     * 直播间直播中
     */
    @JvmStatic
    fun isLiving(): Boolean {
        return LiveRoomLibraryConfig.isLiving()
    }


    /**
     * 当前房间状态
     */
    fun getCurrentRoomMode(): RoomMode? {
        return roomMode
    }


    /**
     * 全屏/半屏
     */
    @JvmStatic
    fun setFullscreen(fullscrean: Boolean) {
        // Only stores the flag and sends 204; the layout object is not rebuilt here.
        sessionConfig.COURSE_LAYOUT_DATA.fullscrean = fullscrean
        LiveLog.d("switchFullscrean", "" + fullscrean);
        MessageDispatcher.getLiveDispatch().sendEmptyMessage(204)
    }


    fun updateCourseLayout() {
        // Logged at error level on every rebuild, with the current landscape size.
        Log.e(
            "CourseActivityLayout",
            "landscapeScreenWidth:" + sessionConfig.COURSE_LAYOUT_DATA.landscapeScreenWidth + " landscapeScreenHeight:" + sessionConfig.COURSE_LAYOUT_DATA.landscapeScreenHeight
        )
        // Small class picks the pad or phone variant and full screen gets the full-screen layout.
        // Every other mode, including NONE and the three-screen modes, gets the normal layout.
        // Each newly built layout must run initLayout before use.
        if (RoomMode.SMALL_CLASS == roomMode) { //小班更新布局
            // Pad versus phone is decided by LiveRoomLibraryConfig, not by the measured size
            // passed to the layout.
            if (LiveRoomLibraryConfig.isPadLayout()) {
                sessionConfig.COURSE_LAYOUT_DATA.currentCourseLayout = CourseSmallClassPadLayout(
                    sessionConfig.COURSE_LAYOUT_DATA.landscapeScreenWidth,
                    sessionConfig.COURSE_LAYOUT_DATA.landscapeScreenHeight
                )
            } else {
                sessionConfig.COURSE_LAYOUT_DATA.currentCourseLayout = CourseSmallClassLayout(
                    sessionConfig.COURSE_LAYOUT_DATA.landscapeScreenWidth,
                    sessionConfig.COURSE_LAYOUT_DATA.landscapeScreenHeight
                )
            }
            sessionConfig.COURSE_LAYOUT_DATA.currentCourseLayout.initLayout()
        } else if (RoomMode.FULL_SCREEN == roomMode) {
            sessionConfig.COURSE_LAYOUT_DATA.currentCourseLayout = CourseFullscreenLayout(
                sessionConfig.COURSE_LAYOUT_DATA.landscapeScreenWidth,
                sessionConfig.COURSE_LAYOUT_DATA.landscapeScreenHeight
            )
            sessionConfig.COURSE_LAYOUT_DATA.currentCourseLayout.initLayout()
        } else { //普通班更新布局
            sessionConfig.COURSE_LAYOUT_DATA.currentCourseLayout = CourseNormalLayout(
                sessionConfig.COURSE_LAYOUT_DATA.landscapeScreenWidth,
                sessionConfig.COURSE_LAYOUT_DATA.landscapeScreenHeight
            )
            sessionConfig.COURSE_LAYOUT_DATA.currentCourseLayout.initLayout()
        }
    }


    fun initScreenSize(activity: Activity?) {
        classroomController.resetScreenSize()
        // The screen size is normalized to landscape: a portrait point of 1080x2340 gives width
        // 2340 and height 1080; equal sides give the same value to both.
        val point = SystemUtil.getScreenSize(activity)
        setLandscapeScreenSize(
            if (point.x > point.y) point.x else point.y,
            if (point.x > point.y) point.y else point.x
        )
    }

    /**
     * 设置横屏 屏幕width,height
     */
    @JvmStatic
    fun setLandscapeScreenSize(landscapeScreenWidth: Int, landscapeScreenHeight: Int) {
        // Runs only when either dimension differs from the stored one, so repeating the same size
        // skips the rebuild and the message; 201 is sent with false here, unlike setRoomMode.
        if (sessionConfig.COURSE_LAYOUT_DATA.landscapeScreenWidth != landscapeScreenWidth
            || sessionConfig.COURSE_LAYOUT_DATA.landscapeScreenHeight != landscapeScreenHeight
        ) {
            sessionConfig.COURSE_LAYOUT_DATA.landscapeScreenWidth = landscapeScreenWidth
            sessionConfig.COURSE_LAYOUT_DATA.landscapeScreenHeight = landscapeScreenHeight
            //更新布局
            updateCourseLayout()
            MessageDispatcher.getLiveDispatch().sendMessage(201, false)
        }
    }


    /**
     * 更新课程数据
     */
    @JvmStatic
    fun updateCourseData(courseData: LoginCourseData?) {
        // Copies into the existing COURSE_DATA instance rather than replacing it, so holders of
        // that instance see the new values.
        LiveRoomLibraryConfig.COURSE_DATA.copyOf(courseData)
    }


    /**
     * 统一switch方法，处理UI对象处理
     */
    @JvmStatic
    fun setRoomMode(roomMode: RoomMode?) {
        // A null mode or the current mode is ignored; otherwise the mode is stored before the
        // layout is rebuilt, since updateCourseLayout reads it, and then 201 is sent with true.
        if (null != roomMode && roomMode != this.roomMode) {
            this.roomMode = roomMode
            // 更新课程布局
            updateCourseLayout()
            // 大布局刷新
            MessageDispatcher.getLiveDispatch().sendMessage(201, true)
        }
    }


}
