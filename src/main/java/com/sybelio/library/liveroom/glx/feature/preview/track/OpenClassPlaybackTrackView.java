/*
 * Tracks a recorded-course player and reports play and stall durations per segment. Public post
 * methods queue a message on trackHandler, which is created with the object and released in
 * destroy. PlaybackTrackHandler.dispatch routes each code to a private handler that updates
 * trackState. For stalls, stall ends, pauses, drags, speed changes and stops, the handler sends a
 * PlaybackLog through LiveLogReporter, built on one cached statData object. Report type 1 carries
 * the elapsed segment as play time, and type 2 carries it as stuck time. A seek spans three
 * events: postSeekBegin, postSeekBuffer and postTimedFinish, which reach handleSeekStart,
 * handleSeekBegin and handleSeekEnd.
 */
package com.sybelio.library.liveroom.glx.feature.preview.track;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.ExceptionExecute;
import com.sybelio.library.liveroom.common.utils.system.SystemUtil;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.player.control.PreviewLifecycle;
import com.sybelio.library.liveroom.statistics.LiveLogReporter;
import com.sybelio.library.liveroom.entity.TrackState;
import com.sybelio.library.liveroom.entity.playback.model.PlaybackLog;
import com.sybelio.library.liveroom.entity.state.PlayStopReason;
import com.sybelio.library.liveroom.entity.state.PlayerState;
import com.sybelio.library.liveroom.impl.handler.ThreadedWeakTask;
import com.sybelio.library.liveroom.support.widget.CourseFlipRelativeLayout;

/**
 * 公开课视频回放用户回放用户监听
 */
public abstract class OpenClassPlaybackTrackView extends CourseFlipRelativeLayout implements PreviewLifecycle {
    protected String sessionTag = "";
    protected String courseTag = "";
    /**
     * Copied into the playerVersion field of every report by buildStatData.
     */
    protected String playerVersion = "1.0";
    protected TrackState trackState = new TrackState();

    /**
     * reportSource decides which duration holds the elapsed time. 1 sets playDuration to it and
     * stuckDuration to 0, 2 does the reverse, and any other value fills both. For example,
     * reportSource 2 with an elapsed value of 3000 gives playDuration 0 and stuckDuration 3000.
     */
    private PlaybackLog buildStatData(PlayStopReason reason, int reportSource) {
        PlaybackLog data = getStatData();
        data.startTime = trackState.getStartTime();
        data.endTime = trackState.getEndTime();
        data.playMode = LiveRoomState.courseController.playMode;
        data.reportTime = System.currentTimeMillis();
        data.createTime = System.currentTimeMillis();
        data.startPosition = trackState.getStartPosition();
        data.endPosition = trackState.getEndPosition();
        data.playDuration = reportSource == 2 ? 0 : trackState.getElapsed();
        data.reportType = reportSource;
        data.stuckDuration = reportSource == 1 ? 0 : trackState.getElapsed();
        data.playerVersion = playerVersion;
        data.stopReason = reason.getValue();
        LiveLog.d("stopReason : " + reason);
        return data;
    }

    /**
     * The first call fills the identity fields from LiveRoomState, storing sessionId as text.
     * Later calls return the same object, changed only by what buildStatData overwrites.
     */
    private PlaybackLog getStatData() {
        if (statData == null) {
            statData = new PlaybackLog();
            statData.from = LiveRoomState.courseData.from;
            statData.appVersion = SystemUtil.getVersionName();
            statData.userIp = LiveRoomState.dnsConfig.USER_IP;
            statData.liveId = LiveRoomState.courseData.liveId;
            statData.courseName = LiveRoomState.courseData.courseName;
            statData.userId = LiveRoomState.courseData.userId;
            statData.sessionId = String.valueOf(LiveRoomState.courseData.sessionId);
        }
        return statData;
    }

    public OpenClassPlaybackTrackView(Context context) {
        super(context);
    }

    /**
     * Queued payload. dragging is read only by play-pause, reason only by stop, and timestamp by
     * every handler that takes a time.
     */
    private static class PlaybackMessage {
        public boolean dragging;
        public long timestamp;
        public PlayStopReason reason;

        public PlaybackMessage(boolean dragging, long timestamp) {
            this.dragging = dragging;
            this.timestamp = timestamp;
        }

        public PlaybackMessage(PlayStopReason reason, long timestamp) {
            this.timestamp = timestamp;
            this.reason = reason;
        }

        public PlaybackMessage(long timestamp) {
            this.timestamp = timestamp;
        }

    }

    /**
     * A static nested class, so it holds no implicit reference to the view; dispatch receives the
     * view as a parameter.
     */
    private static class PlaybackTrackHandler extends ThreadedWeakTask<OpenClassPlaybackTrackView> {

        public PlaybackTrackHandler(OpenClassPlaybackTrackView object, boolean main) {
            super(object, main);
        }

        @Override
        public void dispatch(Message msg, OpenClassPlaybackTrackView track) {
            try {
                // Messages from dispatchCommand have no obj, which is fine for reset, loading,
                // seek start and first screen. Every other code needs the payload and returns
                // without action if it is missing.
                PlaybackMessage arg = (PlaybackMessage) msg.obj;
                switch (msg.what) {
                    case MSG_RESET:
                        track.handleReset();
                        break;
                    case MSG_LOADING:
                        track.handleLoadingStart();
                        break;
                    case MSG_SEEK_START:
                        track.handleSeekStart();
                        break;
                    case MSG_SEEK_END:
                        if (arg == null) {
                            return;
                        }
                        track.handleSeekEnd(arg.timestamp);
                        break;
                    case MSG_BUFFER_START:
                        if (arg == null) {
                            return;
                        }
                        track.handleBufferStart(arg.timestamp);
                        break;
                    case MSG_BUFFER_FINISH:
                        if (arg == null) {
                            return;
                        }
                        track.handleBufferFinish(arg.timestamp);
                        break;
                    case MSG_FIRST_SCREEN:
                        track.handleFirstScreen();
                        break;
                    case MSG_STOP:
                        if (arg == null) {
                            return;
                        }
                        track.handleStop(arg.reason, arg.timestamp);
                        break;
                    case MSG_PLAY_PAUSE:
                        if (arg == null) {
                            return;
                        }
                        track.handlePlayPause(arg.dragging, arg.timestamp);
                        break;
                    case MSG_SEEK_BEGIN:
                        if (arg == null) {
                            return;
                        }
                        track.handleSeekBegin(arg.timestamp);
                        break;
                    case MSG_RESUME:
                        if (arg == null) {
                            return;
                        }
                        track.handleResume(arg.timestamp);
                        break;
                    case MSG_SPEED_CHANGE:
                        if (arg == null) {
                            return;
                        }
                        track.handleSpeedChange(arg.timestamp);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                ExceptionExecute.process(e);
            }
        }
    }

    /**
     * The dispatch switch selects by these values, so they must stay distinct. The posting method
     * names do not always match the codes: postSeekBegin sends MSG_SEEK_START and postSeekBuffer
     * sends MSG_SEEK_BEGIN.
     */
    private static final int MSG_RESET = 3000;
    private static final int MSG_LOADING = 3001;
    private static final int MSG_STOP = 3002;
    private static final int MSG_FIRST_SCREEN = 3003;
    private static final int MSG_PLAY_PAUSE = 3004;
    private static final int MSG_RESUME = 3005;
    private static final int MSG_SEEK_BEGIN = 3006;
    private static final int MSG_SEEK_START = 3007;
    private static final int MSG_SEEK_END = 3008;
    private static final int MSG_BUFFER_START = 309;
    private static final int MSG_BUFFER_FINISH = 3010;
    private static final int MSG_SPEED_CHANGE = 3011;

    /**
     * Created with the view, so posts are accepted from construction on. destroy sets it to null,
     * after which every post is dropped.
     */
    private PlaybackTrackHandler trackHandler = new PlaybackTrackHandler(this, false);
    /**
     * Built lazily by getStatData and reused for every report.
     */
    private PlaybackLog statData = null;

    private void postStatusMessage(int what, long timestamp) {
        if (trackHandler != null) {
            Message msg = trackHandler.obtainMessage();
            msg.what = what;
            msg.obj = new PlaybackMessage(timestamp);
            trackHandler.post(msg);
        }
    }

    private void postPlayPauseMessage(int what, boolean dragging, long timestamp) {
        if (trackHandler != null) {
            Message msg = trackHandler.obtainMessage();
            msg.what = what;
            msg.obj = new PlaybackMessage(dragging, timestamp);
            trackHandler.post(msg);
        }
    }

    private void postStopMessage(int what, PlayStopReason reason, long timestamp) {
        if (trackHandler != null) {
            Message msg = trackHandler.obtainMessage();
            msg.what = what;
            msg.obj = new PlaybackMessage(reason, timestamp);
            trackHandler.post(msg);
        }
    }

    private void dispatchCommand(int method) {
        if (trackHandler != null) {
            trackHandler.sendEmptyMessage(method);
        }
    }

    public void postReset() {
        dispatchCommand(MSG_RESET);
    }

    public void postLoading() {
        dispatchCommand(MSG_LOADING);
    }

    /**
     * Reaches handleSeekStart, which closes the current segment without a timestamp.
     */
    public void postSeekBegin() {
        dispatchCommand(MSG_SEEK_START);
    }

    /**
     * Reaches handleSeekBegin, which starts a new segment at the given time.
     */
    public void postSeekBuffer(long timestamp) {
        postStatusMessage(MSG_SEEK_BEGIN, timestamp);
    }

    public void postTimedFinish(long timestamp) {
        postStatusMessage(MSG_SEEK_END, timestamp);
    }

    /**
     * The return value reads trackState on the calling thread, before the queued buffer-start
     * event is handled. It is false while paused, loading or seeking, and true otherwise. The
     * buffer-start message is queued in every case.
     */
    public boolean isPlayable(long timeStamp) {
        boolean isPlaying = !trackState.isState(PlayerState.PLAY_PAUSE) && !trackState.isState(PlayerState.LOADING) &&  !trackState.isState(PlayerState.START_SEEK);
        postStatusMessage(MSG_BUFFER_START, timeStamp);
        return isPlaying;
    }

    public void postBufferFinish(long timeStamp) {
        postStatusMessage(MSG_BUFFER_FINISH, timeStamp);
    }

    public void postSpeedSwitch(long timeStamp) {
        postStatusMessage(MSG_SPEED_CHANGE, timeStamp);
    }

    public void postStopEvent(PlayStopReason reason, long timeStamp) {
        postStopMessage(MSG_STOP, reason, timeStamp);
    }

    public void postFirstScreen() {
        dispatchCommand(MSG_FIRST_SCREEN);
    }

    public void postPauseToggle(boolean dragging, long timeStamp) {
        postPlayPauseMessage(MSG_PLAY_PAUSE, dragging, timeStamp);
    }

    public void postResume(long timeStamp){
        postStatusMessage(MSG_RESUME,timeStamp);
    }

    private void handleFirstScreen() {
        // The state is recorded with timestamp 0 before the LOADING test, so that test sees
        // trackState after this call. Only a pass closes the segment and starts the lifecycle.
        trackState.setStateAt(PlayerState.FIRST_SCREEN, 0);
        //如果不是直播中过来的，忽略掉
        if (!trackState.isState(PlayerState.LOADING)) {
            return;
        }
        trackState.finishSegment();
        trackState.logPlayback("首屏");
        //开始统计时间
        onPrepare();
        onStart();

    }

    private void handleReset() {
        trackState.reset();
    }

    /**
     * Marks a seek without a timestamp, closes the open segment, and then calls onRelease.
     */
    private void handleSeekStart() {
        trackState.setState(PlayerState.START_SEEK);
        trackState.finishSegment();
        trackState.logPlaybackStep("开始seek:");
        onRelease();
    }

    private void handleLoadingStart() {
        trackState.setState(PlayerState.LOADING);
        trackState.finishSegment();
        trackState.logPlaybackStep("开始");
        // The user and live ids are read now: at the quit report the room data is already cleared.
        getStatData();
        onRelease();
    }

    /**
     * 是否结束
     */
    private boolean isStopped() {
        // Only NONE and QUIT count as stopped in this tracker.
        return trackState.isState(PlayerState.NONE) || trackState.isState(PlayerState.QUIT);
    }

    /**
     * Resume goes straight to FIRST_SCREEN at the given time and closes the segment without
     * sending a report.
     */
    private void handleResume(long timestamp){
        if (isStopped()) {
            return;
        }

        trackState.setStateAt(PlayerState.FIRST_SCREEN, timestamp);
        trackState.finishSegment();
        trackState.logPlaybackStep("恢复播放!!!!!");
    }
    
    /**
     * Three cases. After LOADING or a pause, the event counts as first screen and starts the
     * lifecycle. After SEEK_END, it closes the seek segment and marks first screen only if
     * wasState(BUFFER_START) holds. Otherwise the stall is reported as type 2 with PLAING_CATON.
     */
    private void handleBufferFinish(long timestamp) {
        if (isStopped()) {
            return ;
        }
        trackState.setStateAt(PlayerState.BUFFER_FINISH, timestamp);
        if (trackState.isState(PlayerState.LOADING) || trackState.isState(PlayerState.PLAY_PAUSE)) {
            trackState.setStateAt(PlayerState.FIRST_SCREEN, timestamp);
            trackState.finishSegment();
            trackState.logPlayback("首屏【BUFFER_FINISH】");
            //开始统计时间
            onPrepare();
            onStart();
        }else if(trackState.isState(PlayerState.SEEK_END)){
            if(trackState.wasState(PlayerState.BUFFER_START)){
                trackState.setStateAt(PlayerState.FIRST_SCREEN, timestamp);
                trackState.finishSegment();
                trackState.logPlayback("首屏【BUFFER_FINISH】");
            }else{
                trackState.finishSegment();
                trackState.logPlayback("seek缓冲【BUFFER_FINISH】");
            }
            onPrepare();
            onStart();
        }else {
            trackState.finishSegment();
            trackState.logPlayback("卡顿结束");
            LiveLogReporter.reportPlayback(buildStatData(PlayStopReason.PLAING_CATON, 2));
            onPrepare();
        }
    }

    /**
     * Unlike handleSeekStart, this takes a timestamp and calls beginSegment rather than
     * finishSegment. It has no stopped check, so it also runs after a quit.
     */
    private void handleSeekBegin(long timestamp){
        trackState.setStateAt(PlayerState.START_SEEK, timestamp);
        trackState.beginSegment();
        trackState.logPlaybackStep("开始seek:");
        onRelease();
    }

    /**
     * Buffering is ignored when stopped, paused or loading. During a seek it extends the seek
     * segment without a report. In any other state the play time so far is reported as type 1, and
     * then onStart and onStop run.
     */
    private void handleBufferStart(long timestamp) {
        if (isStopped()) {
            return;
        }
        if (trackState.isState(PlayerState.PLAY_PAUSE)) {
            return;
        }
        if (trackState.isState(PlayerState.LOADING)) {
            trackState.logPlaybackStep("加载中");
            return;
        }

        if (trackState.isState(PlayerState.START_SEEK)) {
            trackState.setStateAt(PlayerState.BUFFER_START, timestamp);
            trackState.extendSegment();
            trackState.logPlaybackStep("seek中");
            return;
        }

        trackState.setStateAt(PlayerState.BUFFER_START, timestamp);
        trackState.finishSegment();
        trackState.logPlayback("卡顿开始，上报播放时长");
        LiveLogReporter.reportPlayback(buildStatData(PlayStopReason.PLAING_CATON, 1));
        onStart();
        onStop(); // 上报时一定要停掉播放。
    }

    private void handleSeekEnd  (long timestamp) {
        // onStart runs before the stopped check. If the state was START_SEEK, the seek-buffer
        // segment is closed. Otherwise the segment is extended and onRelease is called.
        onStart();
        if (isStopped()) {
            return;
        }
        trackState.setStateAt(PlayerState.SEEK_END, timestamp);
        //如果是started状态，说明是正在缓存seek
        if (trackState.isState(PlayerState.START_SEEK)) {
            trackState.finishSegment();
            trackState.logPlaybackStep("seek缓冲结束");
        } else {
            trackState.extendSegment();
            trackState.logPlaybackStep("seek中");
            onRelease();
        }
    }

    private void handleStop(PlayStopReason reason, long timestamp) {
        // Runs for every stop reason; onPrepare and onStart are called first, even when the
        // tracker is already stopped.
        onPrepare();// 上报前，保证有数据
        onStart();
        if (isStopped()) {
            return;
        }
        trackState.setStateAt(PlayerState.QUIT, timestamp);
        // A stop during loading or any seek phase reports stuck time and copies currentMark into
        // lastMark.
        if (trackState.isState(PlayerState.LOADING) || trackState.isState(PlayerState.START_SEEK)
                || trackState.wasState(PlayerState.START_SEEK)
                || trackState.isState(PlayerState.SEEK_END)) {
            trackState.finishSegment();
            trackState.lastMark = trackState.currentMark;
            trackState.logPlayback("首屏中" + reason.getDesc());
            LiveLogReporter.reportPlayback(buildStatData(reason, 2));
        } else if (trackState.isState(PlayerState.FIRST_SCREEN) || trackState.isState(PlayerState.BUFFER_FINISH)) {
            trackState.finishSegment();
            trackState.logPlayback("播放中" + reason.getDesc());
            // Type 1 is used only when lastMark differs from currentMark. When the two match, the
            // elapsed time is sent as stuck time with type 2.
            LiveLogReporter.reportPlayback(buildStatData(reason, trackState.lastMark != trackState.currentMark ? 1 : 2));
        } else if (trackState.isState(PlayerState.BUFFER_START)) {
            trackState.finishSegment();
            trackState.logPlayback("卡顿中" + reason.getDesc());
            LiveLogReporter.reportPlayback(buildStatData(reason, 2));
        }
    }

    /**
     * There is no stopped check, so the pause state is always recorded. dragging selects
     * SEEK_PROGRESS, otherwise PAUSE is used. Stall or seek states report type 2 and restart the
     * lifecycle, playing states report type 1, and any other state sends nothing.
     */
    private void handlePlayPause(boolean dragging, long timestamp) {
        trackState.setStateAt(PlayerState.PLAY_PAUSE, timestamp);
        if (dragging) {
            if (trackState.isState(PlayerState.BUFFER_START) || trackState.isState(PlayerState.START_SEEK) || trackState.isState(PlayerState.SEEK_END)) {
                trackState.finishSegment();
                trackState.lastMark = trackState.currentMark;
                trackState.logPlayback("卡顿中拖动进度暂停");
                LiveLogReporter.reportPlayback(buildStatData(PlayStopReason.SEEK_PROGRESS, 2));
                onPrepare();
                onStart();
            } else if (trackState.isState(PlayerState.FIRST_SCREEN) || trackState.isState(PlayerState.BUFFER_FINISH)) {
                trackState.finishSegment();
                trackState.logPlayback("拖动进度");
                LiveLogReporter.reportPlayback(buildStatData(PlayStopReason.SEEK_PROGRESS, 1));
            }
        } else {
            if (trackState.isState(PlayerState.BUFFER_START)) {
                trackState.finishSegment();
                trackState.logPlayback("卡顿中点击暂停");
                LiveLogReporter.reportPlayback(buildStatData(PlayStopReason.PAUSE, 2));
                onPrepare();// 上报前，保证有数据
                onStart();
            } else if (trackState.isState(PlayerState.FIRST_SCREEN) || trackState.isState(PlayerState.BUFFER_FINISH)) {
                trackState.finishSegment();
                trackState.logPlayback("点击暂停");
                LiveLogReporter.reportPlayback(buildStatData(PlayStopReason.PAUSE, 1));
            }
        }

    }

    /**
     * While playing, markSpeedChange is called a second time with trackState.lastTimestamp before
     * the segment is closed and reported as type 1. During a stall only the first mark is made,
     * and the report is type 2.
     */
    private void handleSpeedChange(long timestamp) {
        if (isStopped()) {
            return;
        }
        trackState.markSpeedChange(timestamp);
        if (trackState.isState(PlayerState.BUFFER_START)) {
            trackState.finishSegment();
            trackState.logPlayback("卡顿中切换倍速");
            LiveLogReporter.reportPlayback(buildStatData(PlayStopReason.SWITCH_SPEED, 2));
        } else if (trackState.isState(PlayerState.FIRST_SCREEN) || trackState.isState(PlayerState.BUFFER_FINISH)) {
            trackState.markSpeedChange(trackState.lastTimestamp);
            trackState.finishSegment();
            trackState.logPlayback("播放中换倍速");
            LiveLogReporter.reportPlayback(buildStatData(PlayStopReason.SWITCH_SPEED, 1));
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // After this, every post call is dropped because trackHandler is null.
        if(trackHandler != null){
            trackHandler.release();
            trackHandler = null;
        }
    }

    public OpenClassPlaybackTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenClassPlaybackTrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OpenClassPlaybackTrackView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
