/*
 * Holds the mutable state of one live-room session and the rules that derive values from it. The
 * applyJoinRoom, applyReJoin and applyJoinRoomBroadcast methods copy fields from server messages
 * into this object. They then force a normal layout for green-screen video and call
 * applyVideoLayout, which sets the room mode on the static course config. Other methods turn this
 * state into outgoing events: numbered MessageDispatcher messages for online changes and the
 * after-class URL, and StatisticsReporter events for camera state keyed by a trace id. Several
 * values also flow back into the static courseData, such as the join token, server timestamp,
 * course name and course type.
 */
package com.sybelio.library.liveroom.state;

import android.text.TextUtils;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.CourseToolSupport;
import com.sybelio.library.liveroom.common.utils.system.StringUtil;
import com.sybelio.library.liveroom.course.room.state.info.LiveInfoHolder;
import com.sybelio.library.liveroom.course.room.state.info.RoomSubState;
import com.sybelio.library.liveroom.entity.state.EventType;
import com.sybelio.library.liveroom.entity.state.GroupCompetition;
import com.sybelio.library.liveroom.entity.state.OnlineStatus;
import com.sybelio.library.liveroom.entity.state.RoomMode;
import com.sybelio.library.liveroom.entity.state.SchoolType;
import com.sybelio.library.liveroom.entity.state.TeacherRole;
import com.sybelio.library.liveroom.glx.entity.interaction.LiveStopHelper;
import com.sybelio.library.liveroom.glx.socket.kodec.JoinRoomBroadcast;
import com.sybelio.library.liveroom.glx.socket.kodec.LayoutType;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveConfig;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveInfo;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveStatus;
import com.sybelio.library.liveroom.glx.socket.kodec.Notice;
import com.sybelio.library.liveroom.glx.socket.kodec.PptBoardStatus;
import com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolRequestConnectStudentP2P;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;
import com.sybelio.library.liveroom.glx.socket.kodec.User;
import com.sybelio.library.liveroom.glx.socket.kodec.UserAndGroupInfo;
import com.sybelio.library.liveroom.glx.socket.kodec.VideoSourceType;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.statistics2.StatisticsReporter;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable live-room session state shared through com.sybelio.library.liveroom.course.config.LiveRoomState.roomState; reset and
 * clearRoomState clear different field sets and neither clears all fields.
 */
public class LiveRoomState implements RoomStateObserver {
    // 单一固定token
    public static final String FIXED_TOKEN = "YOUR_APP_ID";

    /**
     * Set from join, rejoin and join-broadcast messages, and replaced by LAYOUT_NORMAL whenever
     * the video source is green screen; applyVideoLayout reads it for every role except the
     * assistant teacher.
     */
    public LayoutType layoutType;
    /**
     * Read only by applyVideoLayout, and only for the assistant teacher role; in this class it is
     * otherwise only cleared by reset.
     */
    public LayoutType layoutType2;
    public boolean isSplitScreen;
    /**
     * reset calls release on it before dropping the reference.
     */
    public RoomSubState subState;
    /**
     * Follows the connect request; when cleared it becomes an empty string rather than null, both
     * in updateConnectRequest and in the reset methods.
     */
    public String channelId;

    // 是否开启pet功能
    public boolean isPetEnabled;
    public String petType;
    public String extraInfo;

    public String stageId;
    public String teacherId;
    /**
     * Source of base_url_after_live for the after-class URL; reset nulls it, clearRoomState does
     * not.
     */
    public LiveConfig liveConfig;
    /**
     * Filled by applyLiveInfo during applyJoinRoom and emptied by clearRoomState; the holder
     * object itself is never replaced.
     */
    public LiveInfoHolder liveInfo = new LiveInfoHolder();
    public Notice notice;
    // 直播开始的时间
    public long liveBeginTime;
    // 直播结束的时间
    public long liveEndTime;
    // 老师，助教
    public TeacherRole userRole;
    public SchoolType roomMode = SchoolType.NORMAL;
    // 是否禁言
    public boolean isForbidden = false;
    // 全员禁言
    public boolean isChatDisabled = false;
    public boolean isCameraReady = true;
    public VideoSourceType videoSourceType;

    public boolean isAudioOn = false;
    // 直播时段
    public String courseTimeRange;
    /**
     * Its active flag gates isLiveActive; clearRoomState resets it in place.
     */
    public final LiveStopHelper interactionState = new LiveStopHelper();
    public LiveStatus liveStatus;
    // 白板状态
    public PptBoardStatus pptBoardStatus;
    /**
     * Changed by onUserEnter and onUserLeave, while roomState is changed by markOfflineWithEvent;
     * both go back to NONE in reset and resetJoinState.
     */
    public OnlineStatus onlineState = OnlineStatus.NONE;
    public OnlineStatus roomState = OnlineStatus.NONE;
    public GroupCompetition competitionType = GroupCompetition.GROUP_COMPETITION_OTHER;
    public String teacherNote = "";
    /**
     * 0 until activateRoom sets it to 2; isRoomReady and getFixedToken both test for 2, and
     * clearRoomState returns it to 0.
     */
    public int roomStatusCode = 0;
    public String roomToken;

    private String mvpUserId = "";
    private int continueRightNumber = 0;
    public int pendingCount = 0;
    public int retryCount = 0;
    /**
     * Holds "0" until a join or rejoin message supplies the server token, which is also copied
     * into courseData.joinroom_token.
     */
    public String joinToken = "0";
    public String sessionKey = "";
    public List<User> userList = null;
    /**
     * Camera states already reported as CAMERA_INITIAL_STATE (1 for opened, 2 otherwise), so each
     * state is reported once until a reset clears the set.
     */
    public Set<Integer> cameraStates = new HashSet<>();
    /**
     * Wall-clock millis of the last camera open; 0 means no open is being timed.
     */
    public long cameraStartTime = 0L;

    // 数据统计
    public String traceId = "";
    public long lastTickTime = 0L;

    private boolean paused = false;
    private boolean hasStageId = false;
    public boolean pendingCameraOpen = false;
    public boolean isLocked = false;
    public String stateText = "";
    /**
     * -1 means not yet set, 1 means on and 0 means off; setMicMode writes only 0 or 1.
     */
    public int micMode = -1;
    /**
     * Binary digits of the server state_collection integer, read by hasStateBit.
     */
    public String stateCollectionBits = "";
    public boolean isRejoinPending = false;

    public PublicSchoolRequestConnectStudentP2P connectRequest;

    public boolean isReconnecting = false;

    public String pendingSession;
    public boolean isReplayMode = false;

    /**
     * Milliseconds left on the server countdown at join or rejoin; it is negative once the wait
     * has already passed.
     */
    public long countDownRemaining;
    public boolean isMuted = false;
    public boolean recordingEnabled = false;
    public ResponseMessage.ReadSentenceStartBroadcast readSentenceStart;
    public ResponseMessage.VoteStartBroadcast voteStart;

    public String joinMessage = "";

    public boolean isWaiting = false;

    public boolean chatTouched = false;

    /**
     * onUserLeave and onUserEnter both post the same empty message 304 on the live dispatcher, so
     * a receiver must read onlineState to tell leaving from entering.
     */
    public void onUserLeave() {
        onlineState = OnlineStatus.OFFLINE;
        MessageDispatcher.getLiveDispatch().sendEmptyMessage(304);
    }

    public void onUserEnter() {
        onlineState = OnlineStatus.ONLINE;
        MessageDispatcher.getLiveDispatch().sendEmptyMessage(304);
    }

    /**
     * Arms a one-shot flag; the next onCameraStateChanged call consumes it and reports
     * SELFCAMERA_OPEN_CLICK.
     */
    public void requestCameraOpen() {
        pendingCameraOpen = true;
    }

    /**
     * Copies the stage, channel and teacher ids from the request, or clears them when it is null;
     * a cleared channelId is "" while stageId and teacherId become null.
     */
    public void updateConnectRequest(PublicSchoolRequestConnectStudentP2P responseConnect) {
        LiveLog.d("channelId change999", "igora...");
        connectRequest = responseConnect;
        if (responseConnect != null) {
            stageId = responseConnect.stage_id;
            channelId = responseConnect.channel_id;
            LiveLog.d("channelId change11", channelId);
            teacherId = responseConnect.teacher_id;

        } else {
            stageId = null;
            channelId = "";
            LiveLog.d("channelId change22", channelId);
            teacherId = null;
        }
        // hasStageId follows the request's stage_id, not the stageId field, and becomes false
        // again only here, in clearStagePending or in reset.
        if (responseConnect != null && responseConnect.stage_id != null) {
            hasStageId = true;
        } else {
            hasStageId = false;
        }
    }

    public void setRecordingEnabled(boolean complete) {
        recordingEnabled = complete;
    }

    /**
     * Puts the session into status 2 with the fixed token, which makes getFixedToken return that
     * token; applyVideoLayout calls it on every path.
     */
    public void activateRoom() {
        roomToken = FIXED_TOKEN;
        roomStatusCode = 2;
    }

    /**
     * Posts message 114 with the after-class URL, adding next_clazz_room_id with "&" if the base
     * URL already has a query and "?" otherwise. There are three cases. The one live id compared
     * next is sent at once, with no lesson type, room id or time check. local_live lessons send
     * nothing here, since scheduleNextClazzUrl handles them. after_live lessons send only once the
     * live end is at most ten minutes away.
     */
    public void sendNextClazzUrl() {
        if ("5ebfb0cc6dc5391bd2f88b71".equals(com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.liveId)) {
            if (liveConfig.base_url_after_live.contains("?")) {
                String value = liveConfig.base_url_after_live + "&next_clazz_room_id="
                        + com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.nextClazzRoomId;
                MessageDispatcher.getDefaultDispatch().sendMessage(114, value);
            } else {
                String value = liveConfig.base_url_after_live + "?next_clazz_room_id="
                        + com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.nextClazzRoomId;
                MessageDispatcher.getDefaultDispatch().sendMessage(114, value);
            }
            return;
        }
        if ("local_live".equals(com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.lessonType)) {
            return;
        }

        if (liveConfig != null && "after_live".equals(com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.lessonType)
                && com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.nextClazzRoomId > 0
                && StringUtil.isNotEmpty(liveConfig.base_url_after_live)) {
            // 10 * 60 * 1000 = 600000 ms; with liveEndTime 9 minutes ahead the URL is sent, with
            // 11 minutes ahead the call returns.
            if ((liveEndTime - System.currentTimeMillis()) > 10 * 60 * 1000) {
                return;
            }
            String value;
            if (liveConfig.base_url_after_live.contains("?")) {
                value = liveConfig.base_url_after_live + "&next_clazz_room_id=" + com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.nextClazzRoomId;
                MessageDispatcher.getDefaultDispatch().sendMessage(114, value);
            } else {
                value = liveConfig.base_url_after_live + "?next_clazz_room_id=" + com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.nextClazzRoomId;
                MessageDispatcher.getDefaultDispatch().sendMessage(114, value);
            }
        }
    }

    /**
     * False only when the status is 2 and roomToken is null; in status 0, for example, it is true
     * whatever the token.
     */
    public boolean isRoomReady() {
        return !(roomStatusCode == 2 && roomToken == null);
    }

    /**
     * Counterpart of sendNextClazzUrl for local_live lessons only. It builds the same URL and
     * posts message 114 through keyForTimed after courseData.getLeftTime(), or at once when that
     * is zero or negative. It returns quietly when liveConfig, the lesson type, a positive next
     * room id or a non-empty base URL is missing.
     */
    public void scheduleNextClazzUrl() {
        if (liveConfig == null) {
            return;
        }

        if (!"local_live".equals(com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.lessonType)) {
            return;
        }

        if (com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.nextClazzRoomId <= 0) {
            return;
        }

        if (!StringUtil.isNotEmpty(liveConfig.base_url_after_live)) {
            return;
        }

        String url;

        if (liveConfig.base_url_after_live.contains("?")) {
            url = liveConfig.base_url_after_live + "&next_clazz_room_id=" + com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.nextClazzRoomId;
        } else {
            url = liveConfig.base_url_after_live + "?next_clazz_room_id=" + com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.nextClazzRoomId;
        }

        int delay = com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.getLeftTime();
        if (delay > 0) {
            MessageDispatcher.getDefaultDispatch().keyForTimed(114, url, delay);
        } else {
            MessageDispatcher.getDefaultDispatch().sendMessage(114, url);
        }
    }

    public void clearCameraOpen() {
        pendingCameraOpen = false;
    }

    public void resume() {
        paused = false;
    }

    public void clearStagePending() {
        hasStageId = false;
    }

    public int getContinueRightNumber() {
        return continueRightNumber;
    }

    public String getMvpUserId() {
        return mvpUserId;
    }

    /**
     * Depends only on roomStatusCode, not on the roomToken field: status 2 gives FIXED_TOKEN and
     * any other status gives "".
     */
    public String getFixedToken() {
        if (2 == roomStatusCode) {
            return FIXED_TOKEN;
        }
        return "";
    }

    /**
     * Both comparisons are strict, so at exactly liveBeginTime isStarted and isBeforeBegin are
     * both false; while liveBeginTime is still 0 before any join, isStarted is true.
     */
    public boolean isStarted() {
        return System.currentTimeMillis() > liveBeginTime;
    }

    /**
     * True when the interaction state is active and the live status is either not started or
     * stopped; any other status, including null, gives false.
     */
    public boolean isLiveActive() {
        return interactionState != null
                && interactionState.active
                && (LiveStatus.LIVE_STATUS_NOT_START.equals(liveStatus) || (LiveStatus.LIVE_STATUS_STOP.equals(liveStatus)));
    }

    public boolean isBeforeBegin() {
        return System.currentTimeMillis() < liveBeginTime;
    }

    /**
     * Reads connectRequest directly, whereas isStagePending reads the hasStageId flag, which
     * clearStagePending can turn off while the request still has a stage id.
     */
    public boolean isStageIdMissing() {
        return connectRequest == null || connectRequest.stage_id == null;
    }

    public boolean getPaused() {
        return paused;
    }

    public boolean isStagePending() {
        return hasStageId;
    }

    /**
     * One-shot read: returns the current trace id and clears it, so a second call returns "" until
     * generateTraceId runs again.
     */
    public String takeTraceId() {
        String traceId = this.traceId;
        if (StringUtil.isEmpty(traceId)) {
            return "";
        }

        this.traceId = "";
        return traceId;
    }

    /**
     * Returns whole seconds since the last camera open and stops timing, e.g. 2500 ms gives 2; a
     * second call, or a call with no open, gives 0.
     */
    public long takeCameraDuration() {
        if (cameraStartTime > 0) {
            long duration = System.currentTimeMillis() - cameraStartTime;
            cameraStartTime = 0;
            return duration / 1000;
        }

        return 0;
    }

    /**
     * Clears the session fields for a new room entry. Unlike clearRoomState it also drops
     * liveConfig, the connect request, the layouts and the notice. It leaves userRole, liveInfo,
     * mvpUserId and roomStatusCode as they are.
     */
    public void reset() {
        micMode = -1;
        sessionKey = "";
        joinMessage = "";
        liveStatus = null;
        cameraStates.clear();
        videoSourceType = null;
        layoutType = null;
        layoutType2 = null;
        pptBoardStatus = null;
        pendingSession = null;
        isReplayMode = false;
        isMuted = false;
        readSentenceStart = null;
        voteStart = null;
        isForbidden = false;
        isChatDisabled = false;
        roomState = onlineState = OnlineStatus.NONE;
        courseTimeRange = null;
        liveConfig = null;
        paused = false;
        recordingEnabled = false;
        isAudioOn = false;
        hasStageId = false;
        connectRequest = null;
        stageId = null;
        teacherId = null;
        notice = null;
        countDownRemaining = 0;
        pendingCameraOpen = false;
        isRejoinPending = false;

        userList = null;
        pendingCount = 0;
        retryCount = 0;

        teacherNote = "";
        competitionType = GroupCompetition.GROUP_COMPETITION_OTHER;
        petType = "";
        channelId = "";

        if (subState != null) {
            subState.release();
            subState = null;
        }

        isSplitScreen = false;
        lastTickTime = 0L;
        isWaiting = false;
        isReconnecting = false;
    }

    /**
     * Lighter reset that only puts both online states back to NONE and drops the pending
     * read-sentence and vote broadcasts.
     */
    public void resetJoinState() {
        roomState = onlineState = OnlineStatus.NONE;
        readSentenceStart = null;
        voteStart = null;
    }

    /**
     * Chooses the room mode, and green-screen video always gives FULL_SCREEN. Otherwise a
     * three-screen layout gives THREE_SCREEN_REAL when split video screens are supported and
     * THREE_SCREEN_NORMAL when not, and any other layout gives NORMAL. The assistant teacher is
     * judged by layoutType2, and every other role, including null, by layoutType.
     */
    public void applyVideoLayout() {
        if (VideoSourceType.VIDEO_SOURCE_GREEN_SCREEN.equals(videoSourceType)) {
            activateRoom();
            com.sybelio.library.liveroom.course.config.LiveRoomState.setRoomMode(RoomMode.FULL_SCREEN);
            return;
        }
        activateRoom();

        // 特殊处理助教的情况，助教角色下的分屏是layoutType2这个值控制的。
        // 同时满足全局开关打开
        if (userRole == TeacherRole.ASISTANT_TEACHER) {
            if (layoutType2 == LayoutType.LAYOUT_THREE_SCREEN) {
                if (com.sybelio.library.liveroom.course.config.LiveRoomState.supportConfig.isSupportSplitVideoScreen()) {
                    com.sybelio.library.liveroom.course.config.LiveRoomState.setRoomMode(RoomMode.THREE_SCREEN_REAL);
                } else {
                    com.sybelio.library.liveroom.course.config.LiveRoomState.setRoomMode(RoomMode.THREE_SCREEN_NORMAL);
                }
            } else {
                com.sybelio.library.liveroom.course.config.LiveRoomState.setRoomMode(RoomMode.NORMAL);
            }
        } else {
            // 非助教角色下，直接判断是否进行分屏，不用再考虑layoutType2的值了。
            if (layoutType == LayoutType.LAYOUT_THREE_SCREEN) {
                if (com.sybelio.library.liveroom.course.config.LiveRoomState.supportConfig.isSupportSplitVideoScreen()) {
                    com.sybelio.library.liveroom.course.config.LiveRoomState.setRoomMode(RoomMode.THREE_SCREEN_REAL);
                } else {
                    com.sybelio.library.liveroom.course.config.LiveRoomState.setRoomMode(RoomMode.THREE_SCREEN_NORMAL);
                }
            } else {
                com.sybelio.library.liveroom.course.config.LiveRoomState.setRoomMode(RoomMode.NORMAL);
            }
        }
    }

    /**
     * Clears the role, MVP, camera, retry, mic and status fields, resets liveInfo and
     * interactionState in place and sets roomStatusCode back to 0. It keeps liveConfig and the
     * connect request.
     */
    public void clearRoomState() {
        liveInfo.reset();
        interactionState.reset();
        userRole = null;
        mvpUserId = "";
        sessionKey = "";
        continueRightNumber = 0;
        cameraStates.clear();
        pendingCameraOpen = false;
        isCameraReady = true;
        pendingCount = 0;
        retryCount = 0;
        channelId = "";

        roomStatusCode = 0;
        micMode = -1;
        pendingSession = null;
        isReplayMode = false;
        isMuted = false;
        userList = null;
        isRejoinPending = false;
        isAudioOn = false;
    }

    /**
     * Reads the saved JSON stored under the key userId + "-" + liveId, defaulting to "{}"; any
     * failure, including bad JSON, yields an empty object, so the result is never null.
     */
    public JSONObject getSavedJson() {
        JSONObject jsonObject;
        try {
            String json = com.sybelio.library.liveroom.course.config.LiveRoomState.sharedPreferences.getString(com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.userId + "-" + com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.liveId, "{}");
            jsonObject = new JSONObject(json);
        } catch (Throwable e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * The id is the user id and the current millis joined by "_", e.g. user 7 at 1234 ms gives
     * "7_1234".
     */
    public void generateTraceId() {
        traceId = com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.userId + "_" + System.currentTimeMillis();
    }

    /**
     * Unlike onUserLeave, this marks roomState rather than onlineState and posts message 305.
     */
    public void markOfflineWithEvent() {
        roomState = OnlineStatus.OFFLINE;
        MessageDispatcher.getLiveDispatch().sendEmptyMessage(305);
    }

    /**
     * Logs only when loading logs are supported; the value is stored either way.
     */
    public void setContinueRightNumber(int continueRightNumber) {
        this.continueRightNumber = continueRightNumber;
        if (com.sybelio.library.liveroom.course.config.LiveRoomState.supportConfig.isSupportLoadingLog()) {
            LiveLog.d("setContinueRightNumber:" + continueRightNumber);
        }
    }

    public void setMvpUserId(String mvpUserId) {
        this.mvpUserId = mvpUserId;
        if (com.sybelio.library.liveroom.course.config.LiveRoomState.supportConfig.isSupportLoadingLog()) {
            LiveLog.d("setMvpUserId:" + mvpUserId);
        }
    }

    // 统计camera开关到上报参数
    public void onCameraStateChanged(int state) {
        // State 0 maps to 1 (opened) and starts the open timer; any other value maps to 2.
        int newState;
        if (state == 0) {
            // 记录开启摄像头的时间，供takeCameraDuration计算时长
            cameraStartTime = System.currentTimeMillis();
            newState = 1;
        } else {
            newState = 2;
        }

        // Permission is reported as 1 when the environment supports a camera or the camera has
        // just opened, otherwise as 2.
        boolean newPermission;
        if (com.sybelio.library.liveroom.course.config.LiveRoomState.envConfig.isEnvSupportCamera() || newState == 1) {
            newPermission = true;
        } else {
            newPermission = false;
        }

        // A pending open request is reported once as a click, always with a freshly generated
        // trace id, which the initial-state report below then reuses.
        if (pendingCameraOpen) {
            pendingCameraOpen = false;
            int permissionState = newPermission ? 1 : 2;
            generateTraceId();
            StatisticsReporter.report(EventType.SELFCAMERA_OPEN_CLICK, newState, permissionState, traceId);
        }

        // Each mapped state is reported as CAMERA_INITIAL_STATE only the first time it is seen.
        // For example, states 0, 5, 0 report 1, then 2, then nothing, though the third call still
        // restarts the camera timer.
        boolean contains = cameraStates.contains(newState);
        if (contains) {
            return;
        }
        cameraStates.add(newState);
        int permissionState = newPermission ? 1 : 2;

        // A trace id is created only if none is pending, so this report shares any id left by an
        // earlier event.
        if (StringUtil.isEmpty(traceId)) {
            generateTraceId();
        }
        StatisticsReporter.report(EventType.CAMERA_INITIAL_STATE, newState, permissionState, traceId);
    }

    /**
     * The order of steps matters here. applyLiveInfo fills liveInfo first, then the flags,
     * statuses and layout are copied and the green-screen override is applied. Only then does
     * applyVideoLayout run, so the room mode sees the final layout.
     */
    public void applyJoinRoom(ResponseMessage.JoinRoom joinRoom) {
        applyLiveInfo(joinRoom.live_info);

        isForbidden = CourseToolSupport.changeBooleanToBool(joinRoom.is_forbidden);
        isChatDisabled = CourseToolSupport.changeBooleanToBool(joinRoom.chat_disabled);
        liveStatus = joinRoom.live_status;
        videoSourceType = joinRoom.video_source_type;
        layoutType = joinRoom.layout_type;
        pptBoardStatus = joinRoom.ppt_board_status;
        int state_collection = CourseToolSupport.changeIntegerToInt(joinRoom.state_collection);
        // e.g. state_collection 6 becomes "110" and 0 becomes "0".
        stateCollectionBits = Integer.toBinaryString(state_collection);
        LiveLog.e("stateCollection:" + stateCollectionBits);
        com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.adornmentUrl = joinRoom.adornment_url;

        // 初始化服务器时间
        long dateLong = CourseToolSupport.changeLongTolong(joinRoom.date);
        com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.timestamp = dateLong;
        liveBeginTime = CourseToolSupport.changeLongTolong(joinRoom.live_info.begin_time);
        liveEndTime = CourseToolSupport.changeLongTolong(joinRoom.live_info.end_time);
        isPetEnabled = CourseToolSupport.changeBooleanToBool(joinRoom.live_info.is_pet_enabled);
        joinToken = joinRoom.token;
        com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.joinroom_token = joinToken;
        // 绿幕模式下固定使用普通布局
        if (videoSourceType == VideoSourceType.VIDEO_SOURCE_GREEN_SCREEN) {
            layoutType = LayoutType.LAYOUT_NORMAL;
        }
        com.sybelio.library.liveroom.course.config.LiveRoomState.supportConfig.disableSupportAssistandUpState();

        applyVideoLayout();

        // HH:mm uses the device's default time zone; format takes the long millis as a Number, so
        // the range reads like "09:00 - 10:30".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.courseType = CourseToolSupport.changeIntegerToInt(joinRoom.live_info.type);
        courseTimeRange = simpleDateFormat.format(liveBeginTime) + " - " + simpleDateFormat.format(liveEndTime);

        ResponseMessage.CountDownStatus countDownStatus = joinRoom.count_down;
        if (countDownStatus != null) {
            int waitTime = CourseToolSupport.changeIntegerToInt(countDownStatus.wait_time);
            long startTime = CourseToolSupport.changeLongTolong(countDownStatus.start_time);
            // The wait minus the time already elapsed on the server clock; e.g. wait_time 60, date
            // 100000 and start_time 70000 give 60000 - 30000 = 30000 ms.
            countDownRemaining = (waitTime * 1000 - (dateLong - startTime));
        } else {
            countDownRemaining = 0;
        }
    }

    /**
     * Indexes the binary string from the left, so index 0 is the highest set bit, not bit 0 of the
     * integer; with "110", indexes 0 and 1 are true, index 2 is false and any index from 3 up is
     * false.
     */
    public boolean hasStateBit(int index) {
        if (stateCollectionBits == null || stateCollectionBits.length() <= index) {
            return false;
        }

        return "1".equals(stateCollectionBits.substring(index, index + 1));
    }

    /**
     * With a null rejoin the fields keep their values, but the green-screen override and
     * applyVideoLayout still run on them.
     */
    public void applyReJoin(ResponseMessage.ReJoin reJoin) {
        if (reJoin != null) {
            isForbidden = CourseToolSupport.changeBooleanToBool(reJoin.is_forbidden);
            isChatDisabled = CourseToolSupport.changeBooleanToBool(reJoin.chat_disabled);
            liveStatus = reJoin.live_status;
            videoSourceType = reJoin.video_source_type;
            layoutType = reJoin.layout_type;
            joinToken = reJoin.token;
            com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.joinroom_token = joinToken;
            int state_collection = CourseToolSupport.changeIntegerToInt(reJoin.state_collection);
            stateCollectionBits = Integer.toBinaryString(state_collection);
            LiveLog.e("stateCollection:" + stateCollectionBits);
        }
        // 中断后重新获取相关的设定
        if (videoSourceType == VideoSourceType.VIDEO_SOURCE_GREEN_SCREEN) {
            layoutType = LayoutType.LAYOUT_NORMAL;
        }
        com.sybelio.library.liveroom.course.config.LiveRoomState.supportConfig.disableSupportAssistandUpState();
        applyVideoLayout();

        // Without a rejoin message the countdown and server time keep their current values.
        if (reJoin == null) {
            return;
        }
        ResponseMessage.CountDownStatus countDownStatus = reJoin.count_down;
        long dateLong = CourseToolSupport.changeLongTolong(reJoin.date);
        com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.timestamp = dateLong;
        if (countDownStatus != null) {
            int waitTime = CourseToolSupport.changeIntegerToInt(countDownStatus.wait_time);
            long startTime = CourseToolSupport.changeLongTolong(countDownStatus.start_time);
            countDownRemaining = (waitTime * 1000 - (dateLong - startTime));
        } else {
            countDownRemaining = 0;
        }
    }

    /**
     * Refreshes the layout from a broadcast and then posts empty message 60147 on the default
     * dispatcher; a null broadcast changes nothing.
     */
    public void applyJoinRoomBroadcast(JoinRoomBroadcast broadcast) {
        if (broadcast != null) {
            videoSourceType = broadcast.video_source_type;
            layoutType = broadcast.layout_type;
            if (videoSourceType == VideoSourceType.VIDEO_SOURCE_GREEN_SCREEN) {
                layoutType = LayoutType.LAYOUT_NORMAL;
            }
            com.sybelio.library.liveroom.course.config.LiveRoomState.supportConfig.disableSupportAssistandUpState();
            applyVideoLayout();
            MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60147);
        }
    }

    public void applyGroupInfo(UserAndGroupInfo groupInfo) {
        if (groupInfo != null) {
            int continueRightNum = CourseToolSupport.changeIntegerToInt(groupInfo.continue_right_num);
            setContinueRightNumber(continueRightNum);
        }
    }

    /**
     * Takes the "code" field of a JSON message as petType, or "" if absent; empty text or invalid
     * JSON leaves petType unchanged.
     */
    public void parsePetType(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(msg);
            petType = json.optString("code", "");
            LiveLog.e(" received LIVE_INFO.petType=" + petType);
        } catch (JSONException ignored) {
        }
    }

    /**
     * A null liveInfo leaves everything as it was. The provider and third id are written only when
     * config is present, and the stream passwords only when stream is present too; otherwise their
     * old values stay.
     */
    private void applyLiveInfo(LiveInfo liveInfo) {
        if (liveInfo == null) {
            return;
        }
        this.liveInfo.courseName = liveInfo.course_name;
        com.sybelio.library.liveroom.course.config.LiveRoomState.courseData.courseName = liveInfo.course_name;
        this.liveInfo.beginTime = CourseToolSupport.changeLongTolong(liveInfo.begin_time);
        this.liveInfo.endTime = CourseToolSupport.changeLongTolong(liveInfo.end_time);
        this.liveInfo.type = CourseToolSupport.changeIntegerToInt(liveInfo.type);

        LiveInfo.Config config = liveInfo.config;
        if (config != null) {
            this.liveInfo.provider = CourseToolSupport.changeIntegerToInt(config.provider);
            this.liveInfo.thirdId = config.third_id;

            LiveInfo.Stream config1 = config.stream;
            if (config1 != null) {
                this.liveInfo.teacherPass = config1.teacher_pass;
                this.liveInfo.studentPass = config1.student_pass;
                this.liveInfo.assistantPass = config1.assistant_pass;
                this.liveInfo.patrolPass = config1.patrol_pass;
            }
        }
        this.liveInfo.isActivity = CourseToolSupport.changeBooleanToBool(liveInfo.is_activity);
        this.liveInfo.userRatio = CourseToolSupport.changeFloatTofloat(liveInfo.user_ratio);
        this.liveInfo.subjectType = CourseToolSupport.changeIntegerToInt(liveInfo.subject_type);
    }

    // 获取主讲老师的用户id
    public String getSpecialUserId() {
        // Returns the id of the first user whose user_type is 2, or "" when the list is null or
        // has no such user.
        if (userList != null) {
            for (User user : userList) {
                if (CourseToolSupport.changeIntegerToInt(user.user_type) == 2) {
                    return user.user_id;
                }
            }
        }
        return "";
    }

    /**
     * Maps on to 1 and off to 0; the early returns make a repeat call a no-op.
     */
    public void setMicMode(boolean on) {
        if (on) {
            if (micMode == 1) {
                return;
            }
            micMode = 1;
        } else {
            if (micMode == 0) {
                return;
            }
            micMode = 0;
        }
    }
}
