/*
 * Turns live-stream player events for an open class into timed state changes and playback reports.
 * The public post methods queue a message on trackHandler, which exists from initView until
 * destroy. TrackHandler.dispatch then calls the matching private handler, so the TrackState
 * updates run where that handler delivers them. The handlers move trackState between PlayerState
 * values and close or extend its timed segment. On a stall, a stall's end and a quit, they send a
 * PlaybackTrackInfo through LiveLogReporter, built on one cached statData object. Subclasses
 * supply the PreviewLifecycle hooks that the handlers call around each report.
 */
package com.sybelio.library.liveroom.glx.feature.preview.track;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;

import com.sybelio.library.liveroom.common.utils.system.ExceptionExecute;
import com.sybelio.library.liveroom.common.utils.system.SystemUtil;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.line.LineSwitchManager;
import com.sybelio.library.liveroom.player.control.PreviewLifecycle;
import com.sybelio.library.liveroom.core.state.track.info.PlaybackTrackInfo;
import com.sybelio.library.liveroom.statistics.LiveLogReporter;
import com.sybelio.library.liveroom.entity.TrackState;
import com.sybelio.library.liveroom.entity.state.PlayerState;
import com.sybelio.library.liveroom.entity.state.QuitReason;
import com.sybelio.library.liveroom.entity.state.TeacherRole;
import com.sybelio.library.liveroom.impl.handler.ThreadedWeakTask;
import com.sybelio.library.liveroom.support.widget.CourseFlipRelativeLayout;

/**
 * 公开课直播监听
 */
public abstract class OpenClassLiveTrackView extends CourseFlipRelativeLayout implements PreviewLifecycle {
    protected String sessionTag = "";
    protected String courseTag = "";
    protected String pageTag = "";

    /**
     * Read by postFirstScreen and postBufferStart before a message is queued, as well as by every
     * handler.
     */
    protected TrackState trackState = new TrackState();

    /**
     * TrackHandler.dispatch picks the handler by these values alone, so each code must stay
     * distinct.
     */
    private static final int MSG_RESET = 3000;
    private static final int MSG_LOADING = 3003;// 开始播放
    private static final int MSG_FIRST_SCREEN = 3005;//首播结束
    private static final int MSG_BUFFER_START = 3006;//卡顿开始
    private static final int MSG_BUFFER_FINISH = 3007;//卡顿结束（恢复播放）
    private static final int MSG_QUIT = 3004;
    /**
     * Created in initView and cleared in destroy; while it is null, every post call is dropped
     * without effect.
     */
    private TrackHandler trackHandler;
    /**
     * Built lazily by getStatData and then reused, so each report overwrites the per-report fields
     * of this one object.
     */
    private PlaybackTrackInfo statData = null;

    public OpenClassLiveTrackView(Context context) {
        super(context);
    }

    /**
     * Payload for queued messages. Only the quit case in dispatch reads it, through reason;
     * postStatusMessage fills title and content instead.
     */
    private static class TrackMessage {
        public QuitReason reason;
        public String title;
        public String content;

        public TrackMessage(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public TrackMessage(QuitReason reason) {
            this.reason = reason;
        }
    }

    private void postStatusMessage(int what, String title, String content) {
        if (trackHandler != null) {
            Message msg = trackHandler.obtainMessage();
            msg.what = what;
            msg.obj = new TrackMessage(title, content);
            trackHandler.post(msg);
        }
    }

    private void postTrackMessage(int what, QuitReason reason) {
        if (trackHandler != null) {
            Message msg = trackHandler.obtainMessage();
            msg.what = what;
            msg.obj = new TrackMessage(reason);
            trackHandler.post(msg);
        }
    }

    /**
     * Routes each message code to one handler on the given view. Any exception a handler throws is
     * passed to ExceptionExecute.process rather than escaping dispatch.
     */
    private class TrackHandler extends ThreadedWeakTask<OpenClassLiveTrackView> {

        public TrackHandler(OpenClassLiveTrackView object, boolean main) {
            super(object, main);
        }

        @Override
        public void dispatch(Message msg, OpenClassLiveTrackView track) {
            try {
                // Messages sent by dispatchCommand carry no obj, so arg may be null. Only MSG_QUIT
                // reads it, and it returns early when it is missing.
                TrackMessage arg = (TrackMessage) msg.obj;
                switch (msg.what) {
                    case MSG_RESET:
                        track.handleReset();
                        break;
                    case MSG_FIRST_SCREEN:
                        track.handleFirstScreen();
                        break;
                    case MSG_LOADING:
                        track.handleLoadingStart();
                        break;
                    case MSG_BUFFER_START:
                        track.handleBufferStart();
                        break;
                    case MSG_BUFFER_FINISH:
                        track.handleBufferFinish();
                        break;
                    case MSG_QUIT:
                        if (arg == null) {
                            return;
                        }
                        track.handleQuit(arg.reason);
                        break;
                }
            } catch (Exception e) {
                ExceptionExecute.process(e);
            }
        }
    }

    public void postReset() {
        dispatchCommand(MSG_RESET);
    }

    public void postLoading() {
        dispatchCommand(MSG_LOADING);
    }

    /**
     * Checks LOADING on the calling thread before queuing. The return value tells the caller
     * whether the first-screen event was accepted.
     */
    public boolean postFirstScreen() {
        if (!trackState.isState(PlayerState.LOADING)) {
            return false;
        }
        dispatchCommand(MSG_FIRST_SCREEN);
        return true;
    }

    /**
     * Returns false while LOADING, so buffering during the initial load is not queued as a stall.
     * Otherwise it queues the event and returns true.
     */
    public boolean postBufferStart() {
        if (trackState.isState(PlayerState.LOADING)) {// 如果是loading不上报缓存
            return false;
        }
        dispatchCommand(MSG_BUFFER_START);
        return true;
    }

    /**
     * Queues the buffer-finish handler and always returns true.
     */
    public boolean postStop() {
        dispatchCommand(MSG_BUFFER_FINISH);
        return true;
    }

    public void postQuit(QuitReason reason) {
        postTrackMessage(MSG_QUIT, reason);
    }

    /**
     * 是否结束
     */
    private boolean isStopped() {
        // Besides NONE and QUIT, the DNS and DNS_END states also count as stopped here, so stall
        // and quit handling is skipped during them.
        return trackState.isState(PlayerState.NONE) || trackState.isState(PlayerState.QUIT) || trackState.isState(PlayerState.DNS) || trackState.isState(PlayerState.DNS_END);
    }

    private void handleLoadingStart() {
        trackState.setState(PlayerState.LOADING);
        trackState.finishSegment();
        trackState.logLiveStep("开始播放");
        // The user and live ids are read now: at the quit report the room data is already cleared.
        getStatData();
        onRelease();
    }

    private void handleFirstScreen() {
        // The state is recorded with timestamp 0 before the LOADING test below, so that test sees
        // trackState after this call. Only when the test passes is the segment closed and the
        // lifecycle started.
        trackState.setStateAt(PlayerState.FIRST_SCREEN, 0);
        //如果不是直播中过来的，忽略掉
        if (!trackState.isState(PlayerState.LOADING)) {
            return;
        }
        trackState.finishSegment();
        trackState.logLive("首屏");
        //开始统计时间
        onPrepare();// 上报前，保证有数据
        onStart();

    }

    private void handleReset() {
        trackState.reset();
    }

    /**
     * Ignored once stopped. During LOADING the current segment is extended and nothing is
     * reported. Otherwise the play time so far is reported as type 1 with PLAING_CATON, and onStop
     * follows.
     */
    private void handleBufferStart() {
        if (isStopped()) {
            return;
        }
        trackState.setState(PlayerState.BUFFER_START);
        if (trackState.isState(PlayerState.LOADING)) {
            trackState.extendSegment();
            trackState.logLiveStep("加载中");
        } else {
            trackState.finishSegment();
            trackState.logLive("卡顿开始，上报播放时长");
            LiveLogReporter.reportLive(buildStatData(trackState.getElapsed(), 0, 1, QuitReason.PLAING_CATON));
            onStop(); // 上报时一定要停掉播放。
        }
    }

    /**
     * Ends a stall. If wasState(LOADING) holds, the event is treated as first screen and the
     * lifecycle is started. Otherwise the stall is reported as type 2: an elapsed value of 1200
     * gives stuckDuration 1200 and playDuration 0.
     */
    public void handleBufferFinish() {
        if (isStopped()) {
            return;
        }
        trackState.setState(PlayerState.BUFFER_FINISH);
        if (trackState.wasState(PlayerState.LOADING)) {
            trackState.setState(PlayerState.FIRST_SCREEN);
            trackState.finishSegment();
            trackState.logLive("首屏");
            onPrepare();
            onStart();
        } else {
            trackState.finishSegment();
            trackState.logLive("卡顿结束");
            LiveLogReporter.reportLive(buildStatData(0, trackState.getElapsed(), 2, QuitReason.PLAING_CATON));
            onPrepare();
        }
    }

    /**
     * 构建数据.
     */
    protected PlaybackTrackInfo buildStatData(long isPlaying, long isStop, int values, QuitReason reason) {
        // The per-report fields are written onto the cached object from getStatData, so the
        // identity fields set there remain, and this same instance is returned.
        PlaybackTrackInfo data = getStatData();
        data.playDuration = isPlaying;
        data.stuckDuration = isStop;
        data.reportType = values;
        data.stopReason = reason.getValue();
        data.appVersion = SystemUtil.getVersionName();
        data.reportTime = System.currentTimeMillis();
        data.createTime = System.currentTimeMillis();
        data.sessionId = LiveRoomState.courseData.sessionId;
        String ltag = LineSwitchManager.getInstance().getLineId();
        String tag = LineSwitchManager.getInstance().getLineType();
        data.lineId = ltag;
        data.lineType = tag;
        // Teachers are reported as role 3 and every other role as 2.
        data.roleType = LiveRoomState.liveController.userRole == TeacherRole.TEACHERS ? 3 : 2;
        return data;
    }

    /**
     * The first call snapshots the user IP and course fields from LiveRoomState. Later calls
     * return the same object without rereading them.
     */
    protected PlaybackTrackInfo getStatData() {
        if (statData == null) {
            statData = new PlaybackTrackInfo();
            statData.userIp = LiveRoomState.dnsConfig.USER_IP;
            statData.liveId = LiveRoomState.courseData.liveId;
            statData.courseName = LiveRoomState.courseData.courseName;
            statData.userId = LiveRoomState.courseData.userId;
            statData.from = LiveRoomState.courseData.from;
        }
        return statData;
    }

    private void dispatchCommand(int method) {
        if (trackHandler != null) {
            trackHandler.sendEmptyMessage(method);
        }
    }

    private void handleQuit(QuitReason reason) {
        // onPrepare and onStart run before the stopped check, so they are called even when no
        // report follows.
        onPrepare();// 上报前，保证有数据
        onStart();
        if (isStopped()) {
            return;
        }
        trackState.setState(PlayerState.QUIT);
        // After QUIT is set, the branch chooses the report. LOADING and BUFFER_START send the
        // elapsed time as stuck time with type 2. FIRST_SCREEN and BUFFER_FINISH send it as play
        // time with type 1. Any other state sends nothing.
        if (trackState.isState(PlayerState.LOADING)) {
            trackState.finishSegment();
            trackState.logLive("首屏中" + reason.getDesc());
            LiveLogReporter.reportLive(buildStatData(0, trackState.getElapsed(), 2, reason));
        } else if (trackState.isState(PlayerState.FIRST_SCREEN) || trackState.isState(PlayerState.BUFFER_FINISH)) {
            trackState.finishSegment();
            trackState.logLive("播放中" + reason.getDesc());
            LiveLogReporter.reportLive(buildStatData(trackState.getElapsed(), 0, 1, reason));
        } else if (trackState.isState(PlayerState.BUFFER_START)) {
            trackState.finishSegment();
            trackState.logLive("卡顿中" + reason.getDesc());
            LiveLogReporter.reportLive(buildStatData(0, trackState.getElapsed(), 2, reason));
        }
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // The handler only exists after initView, so posts made before it are dropped.
        trackHandler = new TrackHandler(this, false);
    }

    @Override
    public void destroy() {
        // Releasing the handler and setting it to null makes every later post call a no-op.
        super.destroy();
        if (trackHandler != null) {
            trackHandler.release();
            trackHandler = null;
        }
    }

    public OpenClassLiveTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenClassLiveTrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OpenClassLiveTrackView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
