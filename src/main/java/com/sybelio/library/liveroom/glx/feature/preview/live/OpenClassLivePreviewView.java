/*
 * Hosts the live-class video preview: it inflates a main and a teacher video container, sizes them
 * from the shared course layout data, and drives a PlayerController plus an optional
 * RtcTexturePlayer by sending PlayCommand state messages. Room, status, toggle and switch
 * callbacks arrive from the bound handlers and end in playStreamWithState or changeVideoLine.
 * Those methods build a stream URL from the line chosen in LineSwitchManager and the role held in
 * LiveRoomState.liveController. The player reports back through the display listener:
 * interceptCommand goes to handlePlayerEvent, which tears down the current views, and onCommand
 * passes new views to bindVideoViews. onBound must run before any other call, because it inflates
 * the views and creates the player; onDestroy releases the player and sets it to null.
 */
package com.sybelio.library.liveroom.glx.feature.preview.live;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.CourseThreadPool;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.course.mode.LiveModeSwitcher;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.entity.ContentData;
import com.sybelio.library.liveroom.entity.RtcItemInfo;
import com.sybelio.library.liveroom.entity.state.Direction;
import com.sybelio.library.liveroom.entity.state.EventType;
import com.sybelio.library.liveroom.entity.state.LiveMode;
import com.sybelio.library.liveroom.entity.state.OnlineStatus;
import com.sybelio.library.liveroom.entity.state.QuitReason;
import com.sybelio.library.liveroom.entity.state.TeacherRole;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.LayoutLoadListener;
import com.sybelio.library.liveroom.event.listener.ResumeListener;
import com.sybelio.library.liveroom.event.listener.ScheduleListener;
import com.sybelio.library.liveroom.event.listener.StatusListener;
import com.sybelio.library.liveroom.event.listener.SwitchListener;
import com.sybelio.library.liveroom.event.listener.ToggleListener;
import com.sybelio.library.liveroom.event.listener.PlaybackListener;
import com.sybelio.library.liveroom.glx.feature.preview.track.OpenClassLiveTrackView;
import com.sybelio.library.liveroom.glx.feature.preview.widget.CourseLiveVideoView;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveConfig;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveStatus;
import com.sybelio.library.liveroom.glx.socket.kodec.StreamItem;
import com.sybelio.library.liveroom.core.player.PlayerEvent;
import com.sybelio.library.liveroom.playback.PlayCommand;
import com.sybelio.library.liveroom.playback.PlayerState;
import com.sybelio.library.liveroom.playback.listener.PlayerCallback;
import com.sybelio.library.liveroom.playback.listener.PlayerViewListener;
import com.sybelio.library.liveroom.line.LineSwitchManager;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager;
import com.sybelio.library.liveroom.loading.DnsResolveCallback;
import com.sybelio.library.liveroom.loading.DnsResolver;
import com.sybelio.library.liveroom.impl.touch.TouchSupport;
import com.sybelio.library.liveroom.player.control.PlayerController;
import com.sybelio.library.liveroom.player.control.PreviewLayoutManager;
import com.sybelio.library.liveroom.player.listener.YQPlayerErrorListener;
import com.sybelio.library.liveroom.player.listener.YQPlayerInfoListener;
import com.sybelio.library.liveroom.player.listener.YQPlayerPreparedListener;
import com.sybelio.library.liveroom.player.texture.widget.TextureSurfaceView;
import com.sybelio.library.liveroom.preview.event.LivePreviewEventHandler;
import com.sybelio.library.liveroom.preview.event.LivePreviewMessageHandler;
import com.sybelio.library.liveroom.rtc.RtcTexturePlayer;
import com.sybelio.library.liveroom.statistics.LiveLogReporter;
import com.sybelio.library.liveroom.support.widget.VideoOutlineProvider;

import java.util.List;

/**
 * liveroom-直播预览
 */
public class OpenClassLivePreviewView extends OpenClassLiveTrackView implements PlaybackListener, ScheduleListener, SwitchListener, LayoutLoadListener, ResumeListener, ToggleListener, StatusListener {

    protected static final String LOG_TAG = "LivePreview";
    /**
     * Primary container; onBound marks it as master. It receives the first view of each bound list
     * and carries the loading, placeholder and screenshot overlays.
     */
    private CourseLiveVideoView mainVideoView;
    /**
     * Secondary container for the teacher picture. It gets content only in real three-screen
     * layouts, and updatePreviewLayout hides it outside three-screen mode.
     */
    private CourseLiveVideoView teacherVideoView;

    /**
     * Created in handleFirstScreen, which onBound calls, and set to null in onDestroy. Several
     * methods dereference it without a null check, so they may only run between those two calls.
     */
    private PlayerController player;
    /**
     * Strip placed over the left side of the preview. It is shown only while the master video is
     * full screen.
     */
    private View previewLayoutCover;
    private PreviewLayoutManager unusedPlayerHolder;
    private RelativeLayout previewLayout, previewRoot;
    /**
     * Non-null only from startRtc until releaseRtcPlayer runs. That release happens on stopRtc, on
     * onDestroy, or when handlePlayerEvent sees any command other than STATE_START_RTC.
     */
    private RtcTexturePlayer rtcPlayer;

    /**
     * 当前直播状态
     */
    private LiveStatus currentStatus;
    /**
     * Starts true and is set to false the first time onLiveStatusChanged sees a status that
     * differs from a non-null previous one. The shown code never sets it back.
     */
    private boolean autoSwitchEnabled = true;

    /**
     * Releases the RTC player and clears the field, so a second call does nothing. stopRtc relies
     * on this to know whether RTC was active.
     */
    private void releaseRtcPlayer() {
        if (rtcPlayer != null) {
            rtcPlayer.releasePlayer();
            rtcPlayer = null;
            if(LiveRoomState.supportConfig.isSupportPlayerLog()){
                LiveLog.e("PlayTrackLive", "RTC播放器销毁 !!! ");
            }
        }
    }

    /**
     * Recomputes every child's LayoutParams from LiveRoomState's screen-mode flags and
     * COURSE_LAYOUT_DATA. onSwitch and onPlayback call it after the mode changes.
     */
    private void updatePreviewLayout(){
        CourseActivityLayoutData layoutData = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA;
        if(LiveRoomState.isThreeScreen()){
            LiveLog.d("updatePreivewLayout","课程布局类型：三分屏");
        }else{
            LiveLog.d("updatePreivewLayout","课程布局类型：普通");
        }
        if(LiveRoomState.isMasterFullScreen()){
            LiveLog.d("updatePreivewLayout","视频布局类型：主视频全屏");
        }else{
            LiveLog.d("updatePreivewLayout","视频布局类型：主视频不全屏");
        }
        // In master full-screen mode, a second-screen width of 400 gives leftMargin 200 and
        // rightMargin -200. That moves the whole layout 200 px right while the width stays the
        // landscape screen width.
        RelativeLayout.LayoutParams previewParams = (RelativeLayout.LayoutParams) previewLayout.getLayoutParams();
        //根据布局类型生成参数
        if (LiveRoomState.isMasterFullScreen()) {
            //主屏全屏模式
            //大小以及位置
            //整体右移从屏宽度的一半
            previewParams.leftMargin = layoutData.getLandscapeSecondWidth() / 2;
            previewParams.rightMargin = -layoutData.getLandscapeSecondWidth() / 2;
            previewParams.topMargin = 0;
            previewParams.bottomMargin = 0;
            previewParams.width = layoutData.getLandscapeScreenWidth();
            previewParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            //圆角
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The outline provider gets a width of height / 0.75, a 4:3 ratio, so a
                // first-screen height of 600 gives 800. Clipping to an outline needs API 21, which
                // is why the SDK check is there.
                int firstScreenHeight = layoutData.getLandscapeFirstHeight();
                previewLayout.setClipToOutline(true);
                previewLayout.setOutlineProvider(new VideoOutlineProvider(0, (int) (firstScreenHeight / (0.75f)), firstScreenHeight));
            }
        } else {
            previewParams.leftMargin = 0;
            previewParams.rightMargin = 0;
            previewParams.topMargin = 0;
            previewParams.bottomMargin = 0;
            previewParams.width = layoutData.getLandscapeScreenWidth();
            previewParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            //圆角
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Clears the full-screen outline when leaving that mode. Without this, a rounded
                // clip from the earlier mode would stay.
                previewLayout.setOutlineProvider(null);
            }
        }

        // Removing the rule first and then adding it again leaves CENTER_VERTICAL set, whatever
        // rule state the params held before.
        previewParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
        previewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        previewLayout.setLayoutParams(previewParams);
        previewLayout.setBackgroundResource(R.color.open_class_base_bg);
        //左侧遮挡
        if (LiveRoomState.isMasterFullScreen()) {
            RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) previewLayoutCover.getLayoutParams();
            // Uses the same 4:3 width as the outline. With a 1920 screen and a first height of
            // 600, the width is 800, so the cover is (1920 - 800) / 2 = 560 px wide.
            int rtcWidth = (int) (layoutData.getLandscapeFirstHeight() / (0.75f));
            coverParams.width = (layoutData.getLandscapeScreenWidth() - rtcWidth) / 2;
            previewLayoutCover.setLayoutParams(coverParams);
            previewLayoutCover.setAlpha(1.0f);
            previewLayoutCover.setBackgroundResource(R.color.open_class_base_bg);
            previewLayoutCover.setVisibility(View.VISIBLE);
        } else {
            previewLayoutCover.setVisibility(INVISIBLE);
        }

        // Normal mode leaves a right margin as wide as the second screen. Normal three-screen and
        // full-screen mode let the main view fill the whole width instead.
        RelativeLayout.LayoutParams mainViewParams = (RelativeLayout.LayoutParams) mainVideoView.getLayoutParams();
        mainViewParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        //特殊对其方式
        if (LiveRoomState.isThreeScreenNormal() || LiveRoomState.isFullScreenMode()) {
            //主屏填满，不留从屏区域
            mainViewParams.setMargins(0, 0, 0, 0);
            mainViewParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else {
            //正常模式 主屏右侧留出从屏宽度
            mainViewParams.setMargins(0, 0, layoutData.getLandscapeSecondWidth(), 0);
            mainViewParams.width = layoutData.getLandscapeFirstWidth();
        }
        mainVideoView.setLayoutParams(mainViewParams);
        // The boolean passed here is false only for three-screen layouts that are not "real"
        // three-screen; every other case passes true.
        if (LiveRoomState.isThreeScreen() && !LiveRoomState.isThreeScreenReal()) {
            mainVideoView.applyDeprecatedLayout(layoutData, false);
        } else {
            mainVideoView.applyDeprecatedLayout(layoutData, true);
        }
        // The teacher view takes its height from the teacher height and its width from the
        // second-screen width. Its texture is shown only in the real three-screen layout and
        // hidden otherwise.
        if (LiveRoomState.isThreeScreen()) {
            teacherVideoView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams teacherParams = (RelativeLayout.LayoutParams) teacherVideoView.getLayoutParams();
            teacherParams.height = layoutData.getLandscapeTeacherHeight();
            teacherParams.width = layoutData.getLandscapeSecondWidth();
            teacherVideoView.setLayoutParams(teacherParams);
            if (LiveRoomState.isThreeScreenReal()) {
                teacherVideoView.showTexture();
            } else {
                teacherVideoView.hideTextureLayout();
            }
        } else {
            teacherVideoView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Passes these lifecycle callbacks to the player and ignores them before the player exists or
     * after onDestroy.
     */
    @Override
    public void onPrepare() {
        if (player != null) {
            player.onPrepare();
        }
    }

    @Override
    public void onStart() {
        if (player != null) {
            player.onStart();
        }
    }

    @Override
    public void onStop() {
        if (player != null) {
            player.onStop();
        }
    }

    /**
     * Creates a fresh PlayerController and registers every callback on it. The callbacks read the
     * video-view fields at run time, so they stay in step with onBound and onDestroy.
     */
    public void handleFirstScreen() {
        this.player = new PlayerController();
        // Any player error is reported as a user quit.
        player.setErrorListener(new YQPlayerErrorListener() {
            @Override
            public void onError(int arg1, int arg2) {
                postQuit(QuitReason.USER_QUIT);
            }
        });
        // interceptCommand always ends in handlePlayerEvent, which returns false. onCommand
        // receives the views of the newly started player.
        player.setDisplayListener(new PlayerViewListener() {
            @Override
            public boolean interceptCommand(PlayCommand command) {
                return handlePlayerEvent(command);
            }

            @Override
            public void onCommand(PlayCommand command, List<View> views) {
                // Views are bound only when handleReset accepts the current room state and the
                // list is non-empty. This keeps bindVideoViews from reading index 0 of an empty
                // list.
                if (handleReset() && views != null && views.size() > 0) {
                    if(LiveRoomState.supportConfig.isSupportPlayerLog()){
                        LiveLog.e("PlayTrackLive", "onStartPlayer");
                    }
                    bindVideoViews(views);
                    if (mainVideoView != null) {
                        //隐藏截图
                        mainVideoView.hideScreenshot();
                        //隐藏加载框
                        mainVideoView.hideLoading();
                        //显示占位图
                        mainVideoView.showPlaceholder();
                    }
                    if (teacherVideoView != null) {
                        //隐藏截图
                        teacherVideoView.hideScreenshot();
                        //显示占位图
                        teacherVideoView.showPlaceholder();
                    }
                }
            }

        });
        // Runs before the player prepares. It shows the will-play image on the main view and stops
        // it, then calls the inherited postReset and postLoading.
        player.setPrepareHook(new PlayerCallback() {
            @Override
            public void run() {
                if (mainVideoView != null) {
                    mainVideoView.showWillPlayImage();
                    mainVideoView.onStop();
                }
                postReset();

                postLoading();
            }
        });
        // Once the player is prepared, both placeholders are removed.
        player.setPreparedListener(new YQPlayerPreparedListener() {
            @Override
            public void onPrepared() {
                if (mainVideoView != null) {
                    mainVideoView.hidePlaceholder();
                }
                if (teacherVideoView != null) {
                    teacherVideoView.hidePlaceholder();
                }
            }
        });
        player.setInfoListener(new YQPlayerInfoListener() {
            @Override
            public void onBufferingEnd() {
                if(LiveRoomState.supportConfig.isSupportPlayerLog()){
                    LiveLog.d(LOG_TAG, "数据缓冲完毕，卡顿结束");
                }
                if (player != null && player.hasVideoViews()) {
                    // The views change only when the inherited postStop returns true.
                    if (postStop()) {
                        if (mainVideoView != null) {
                            mainVideoView.hideAllViews();
                        }
                        if (teacherVideoView != null) {
                            teacherVideoView.hidePlaceholder();
                            teacherVideoView.onStart();
                        }
                    }
                }
            }

            @Override
            public void onBufferingStart() {
                if(LiveRoomState.supportConfig.isSupportPlayerLog()){
                    LiveLog.d(LOG_TAG, "开始缓冲数据, 卡顿开始");
                }
                if (player != null && player.hasVideoViews()) {
                    // The loading indicator and screenshot are shown only when postBufferStart
                    // returns true. The screenshot is taken from the player.
                    if (postBufferStart()) {
                        if (mainVideoView != null) {
                            mainVideoView.showLoading();
                            mainVideoView.showScreenshot(player);
                        }
                    }
                }
            }

            @Override
            public void onFirstScreen(View view) {
                // On the first frame, the main overlays are cleared and the teacher view is
                // started. After that, postFirstScreen is called.
                if (player != null && player.hasVideoViews()) {
                    if (mainVideoView != null) {
                        mainVideoView.hideAllViews();
                    }
                    if(LiveRoomState.supportConfig.isSupportPlayerLog()){
                        LiveLog.d(LOG_TAG, "视频尺寸：width"+ player.getVideoWidth() + " height" + player.getVideoHeight());
                    }
                    if (teacherVideoView != null) {
                        teacherVideoView.hidePlaceholder();
                        teacherVideoView.onStart();
                    }
                    postFirstScreen();
                }
            }
        });
    }

    /**
     * && binds tighter than ||, so this is true in two cases. Case one: the room is online and the
     * live has stopped or not started. Case two: onlineState is online and the live has started.
     */
    public boolean handleReset() {
        return OnlineStatus.ONLINE.equals(LiveRoomState.liveController.roomState)
                && (LiveStatus.LIVE_STATUS_STOP.equals(LiveRoomState.liveController.liveStatus)
                || LiveStatus.LIVE_STATUS_NOT_START.equals(LiveRoomState.liveController.liveStatus))
                || OnlineStatus.ONLINE.equals(LiveRoomState.liveController.onlineState)
                && LiveStatus.LIVE_STATUS_START.equals(LiveRoomState.liveController.liveStatus);
    }

    /**
     * 未连RTC时显示占位图，并通知播放器开始RTC
     */
    public void handleBufferStart() {
        // The placeholder is needed only when no RTC stream supplies a picture. STATE_START_RTC is
        // sent in either case.
        if (rtcPlayer == null) {
            if (mainVideoView != null) {
                mainVideoView.showPlaceholder();
            }
        }
        player.sendStateMessage(PlayCommand.of(PlayerState.STATE_START_RTC));

    }

    /**
     * 通知播放器辅导老师下线
     */
    public void handleLoadingStart() {
        // Sends the assistant-teacher-offline state. handlePlayerEvent maps it to a
        // TEACHER_OFFLINE quit.
        player.sendStateMessage(PlayCommand.of(PlayerState.STATE_ASISTANT_TEACHER_OFF_LINE));
    }

    /**
     * Sends the teacher-offline state; despite the name, nothing is returned.
     */
    public void isStopped() {
        player.sendStateMessage(PlayCommand.of(PlayerState.STATE_TEACHER_OFF_LINE));
    }

    /**
     * Switches the role to TEACHERS and asks the socket manager for the live config again.
     */
    public void switchToTeachers() {
        LiveRoomState.liveController.userRole = TeacherRole.TEACHERS;
        LiveSocketManager.INSTANCE.getLiveConfig();
    }

    public void pausePlayer() {
        if (player != null) {
            player.pausePlayer();
        }
    }

    /**
     * Nothing is sent when the live has started but the teacher is offline, or when the live has
     * not started or has stopped while the room is offline. Otherwise it resumes the line at the
     * current LineSwitchManager position.
     */
    public void playCurrentStream() {
        if (LiveStatus.LIVE_STATUS_START.equals(LiveRoomState.liveController.liveStatus)
                && OnlineStatus.OFFLINE.equals(LiveRoomState.liveController.onlineState)) {
        } else if ((LiveStatus.LIVE_STATUS_NOT_START.equals(LiveRoomState.liveController.liveStatus)
                || LiveStatus.LIVE_STATUS_STOP.equals(LiveRoomState.liveController.liveStatus))
                && OnlineStatus.OFFLINE.equals(LiveRoomState.liveController.roomState)) {
        } else if (LiveRoomState.liveController.liveConfig != null
                && LiveRoomState.liveController.liveConfig.stream_items != null) {
            // Creates the player on demand if this runs before onBound or after onDestroy.
            if (player == null){
                handleFirstScreen();
            }
            // The position must index an existing stream item; get throws otherwise.
            int position = LineSwitchManager.getInstance().getPosition();
            StreamItem item = LiveRoomState.liveController.liveConfig.stream_items.get(position);
            player.sendStateMessage(PlayCommand.of(item.rtmp_play_url, item.rtmp_play_url,
                    "", PlayerState.STATE_USER_PLAY_RESUME));
        }
    }

    /**
     * Replaces any earlier RTC player with a new one keyed by the teacher id, which is passed as
     * both arguments of RtcItemInfo.create.
     */
    public void startRtc() {
        LiveLog.e("PlayTrackLive", "RTC startStageUp !!! ");
        releaseRtcPlayer();
        if (mainVideoView != null) {
            mainVideoView.hidePlaceholder();
            mainVideoView.hideLoading();
        }
        // Mutes the regular player before switching, so its audio does not overlap with RTC.
        player.setVolume(0, 0);
        player.sendStateMessage(PlayCommand.of(PlayerState.STATE_START_RTC));
        String liveId = LiveRoomState.liveController.teacherId;
        // At this point rtcPlayer is null, because it was released above. So handlePlayerEvent,
        // which keeps RTC for STATE_START_RTC anyway, cannot release this new instance.
        rtcPlayer = new RtcTexturePlayer(getContext(), RtcItemInfo.create(liveId, liveId));
        rtcPlayer.chooseRenderType();
        if(LiveRoomState.supportConfig.isSupportPlayerLog()){
            LiveLog.e("PlayTrackLive", "RTC播放器启动 !!! ");
        }
        bindVideoViews(rtcPlayer.getViewList());
        rtcPlayer.startPlayer();
    }


    /**
     * A status callback ends RTC and falls back to the regular stream.
     */
    @Override
    public void onStatus() {
        stopRtc();

    }

    /**
     * 截屏
     */
    public void captureScreenshot() {
        // The work runs on the shared thread pool. From API 23 the screenshot is saved there;
        // below 23 it is saved on the UI thread inside the posted runnable.
        CourseThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                if (player != null && player.hasVideoViews()) {
                    try {
                        // If saving throws here, the outer catch logs it and no success message is
                        // posted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            player.saveScreenshot();
                        }
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // On older SDKs a save failure is only logged, and the success
                                // message is still sent after it.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                    try {
                                        player.saveScreenshot();
                                    } catch (Throwable err) {
                                        Log.e(LOG_TAG, err.toString());
                                        err.printStackTrace();
                                    }
                                }
                                ContentData content = new ContentData();
                                content.title = "截屏成功";
                                content.subContent = " (已保存至手机相册)";
                                // Sends a ContentData title and subtitle under message code 5003
                                // through the default dispatcher.
                                MessageDispatcher.getDefaultDispatch().sendMessage(5003,
                                        content);
                            }
                        });
                    } catch (Throwable err) {
                        Log.e(LOG_TAG, err.toString());
                        err.printStackTrace();
                    }
                    return;
                }
                // Reached only when there is no player or no bound video views. Then a plain text
                // message under code 5001 is sent instead.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MessageDispatcher.getDefaultDispatch().sendMessage(5001, "老师没有上课，功能暂不可用哦");
                    }
                });
            }
        });
    }

    /**
     * Does nothing unless RTC is active. Otherwise it releases RTC and restarts the regular stream
     * with STATE_STOP_RTC.
     */
    public void stopRtc() {
        if (rtcPlayer != null) {
            LiveLog.e("PlayTrackLive", "RTC stopStageUp !!! ");
            releaseRtcPlayer();
            playStreamWithState(PlayerState.STATE_STOP_RTC);
        }
    }

    /**
     * Role change and layout update run in that order: the teacher role and config request come
     * first, then the views are resized.
     */
    @Override
    public void onSwitch(CourseActivityLayoutData layoutData) {
        switchToTeachers();
        updatePreviewLayout();
    }

    /**
     * Delegates to onPlayback, which ignores the flag and only recomputes the layout.
     */
    @Override
    public void onSchedule(CourseActivityLayoutData layoutData) {
        onPlayback(layoutData, false);
    }

    /**
     * Sends STATE_EXIT_ROOM; handlePlayerEvent maps it to a USER_QUIT.
     */
    @Override
    public void onResume() {
        player.sendStateMessage(PlayCommand.of(PlayerState.STATE_EXIT_ROOM));
    }

    @Override
    public void onRelease() {

        if (player != null) {
            player.onRelease();
        }

    }

    @Override
    public boolean isTouchEnabled() {
        return true;

    }

    /**
     * Pushes the status to both containers and does nothing for null. It is only called on these
     * paths and does not change any state itself.
     */
    private void notifyStatusChanged(LiveStatus status) {
        if (status == null) {
            return;
        }
        if(LiveRoomState.supportConfig.isSupportPlayerLog()){
            LiveLog.d(LOG_TAG, "status :" + status.name());
        }
        if (mainVideoView != null) {
            mainVideoView.updateStatus(status);
        }
        if (teacherVideoView != null) {
            teacherVideoView.updateStatus(status);
        }

    }

    /**
     * Routes a new live status to the matching player command. NOT_START with an active
     * interaction plays the assistant stream, START with an online teacher plays the teacher
     * stream, and the other paths only update the views.
     */
    public void onLiveStatusChanged(LiveStatus status) {
        if (status == null) {
            return;
        }
        // currentStatus is tracked only when the assistant-up feature is enabled. Because onBound
        // resets it to null, the first status after binding never clears autoSwitchEnabled.
        if (LiveRoomState.supportConfig.isSupportAssistandUpState()) {
            if (!status.equals(currentStatus) && currentStatus != null) {
                autoSwitchEnabled = false;
            }
            currentStatus = status;
        }
        mainVideoView.setBackgroundColor(getResources().getColor(R.color.live_white));
        switch (status) {
            case LIVE_STATUS_NOT_START:
                //未上课
                if (mainVideoView != null) {
                    mainVideoView.hideLoading();
                }

                // The assistant stream is played only when the feature is on and the interaction
                // state is active. In every other case the views just show the not-started state.
                if (LiveRoomState.supportConfig.isSupportAssistandUpState()
                        && LiveRoomState.liveController.interactionState.active) {
                    LiveRoomState.liveController.userRole = TeacherRole.ASISTANT_TEACHER;
                    playStreamWithState(PlayerState.STATE_ASISTANT_TEACHER_ON_LINE);
                } else {
                    notifyStatusChanged(status);
                }
                break;
            case LIVE_STATUS_START:
                // If onlineState is neither OFFLINE nor ONLINE, neither branch runs and nothing
                // changes.
                if (OnlineStatus.OFFLINE.equals(LiveRoomState.liveController.onlineState)) {
                    //老师离线
                    isStopped();
                    notifyStatusChanged(status);
                } else if (OnlineStatus.ONLINE.equals(LiveRoomState.liveController.onlineState)) {
                    LiveRoomState.liveController.userRole = TeacherRole.TEACHERS;
                    playStreamWithState(PlayerState.STATE_TEACHER_ON_LINE);
                }
                break;
            case LIVE_STATUS_PAUSED:
                notifyStatusChanged(status);
                break;
            case LIVE_STATUS_STOP:
                //下课
                isStopped();
                notifyStatusChanged(status);
                break;
        }

    }

    /**
     * 前台切换至后台
     */
    @Override
    public void onLayoutLoaded(CourseActivityLayoutData data) {
        // Sends STATE_ENTER_BACKGROUND and notifies the views while the old status is still
        // stored. Only then is the status overwritten with PAUSED; swapping those steps would make
        // the views receive PAUSED instead.
        player.sendStateMessage(PlayCommand.of(PlayerState.STATE_ENTER_BACKGROUND));
        if(LiveRoomState.supportConfig.isSupportPlayerLog()){
            LiveLog.d(LOG_TAG, "退出或暂停");
        }
        notifyStatusChanged(LiveRoomState.liveController.liveStatus);
        //标记为暂停
        LiveRoomState.liveController.liveStatus = LiveStatus.LIVE_STATUS_PAUSED;
    }

    /**
     * Each constructor only passes its arguments up; the views are set up in onBound, not here.
     */
    public OpenClassLivePreviewView(Context context) {
        super(context);

    }

    public OpenClassLivePreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OpenClassLivePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 视频切流
     */
    @Override
    public void onToggle(boolean enabled, PlayerEvent ev) {
        // The reported route is one-based, so position 0 is logged as "1". liveConfig and an item
        // at this position must exist, or get throws.
        int position = LineSwitchManager.getInstance().getPosition();
        // A false enabled flag always counts as a manual switch, whatever ev holds. When enabled
        // is true, ev picks the state, and a null or unlisted ev does nothing.
        if (!enabled) {
            //手动切流
            //上报事件
            LiveLogReporter.logTrack(EventType.ROUTE_SWITCH, (position + 1) + "");
            changeVideoLine(LiveRoomState.liveController.liveConfig.stream_items.get(position), PlayerState.STATE_MANUAL_CHANGE_LINE, enabled);
        } else if (ev != null) {
            switch (ev) {
                case FIRST_SCREEN:
                    //上报事件
                    LiveLogReporter.logTrack(EventType.ROUTE_SWITCH, (position + 1) + "");
                    changeVideoLine(LiveRoomState.liveController.liveConfig.stream_items.get(position), PlayerState.STATE_SCREEN_TIMEOUT, enabled);
                    break;
                case BUFFER_LOADING:
                    //上报事件
                    LiveLogReporter.logTrack(EventType.ROUTE_SWITCH, (position + 1) + "");
                    changeVideoLine(LiveRoomState.liveController.liveConfig.stream_items.get(position), PlayerState.STATE_AUTO_CHANGE_LINE, enabled);
                    break;
                case PLAYER_ERROR:
                    //上报事件
                    LiveLogReporter.logTrack(EventType.ROUTE_SWITCH, (position + 1) + "");
                    changeVideoLine(LiveRoomState.liveController.liveConfig.stream_items.get(position), PlayerState.STATE_PLAY_ERROR, enabled);
                    break;
            }
        }
    }

    /**
     * 未上课或者上课结束
     */
    public void onLiveNotStartedOrStopped(LiveStatus status) {
        // Only NOT_START and STOP are acted on; every other status changes just the background
        // color.
        if (status == null) {
            return;
        }
        mainVideoView.setBackgroundColor(getResources().getColor(R.color.live_white));
        switch (status) {
            case LIVE_STATUS_NOT_START://未上课
            case LIVE_STATUS_STOP://上课结束
                if (mainVideoView != null) {
                    mainVideoView.hideLoading();
                }
                notifyStatusChanged(status);
                // With an active interaction and an online room, the role becomes assistant and
                // the assistant stream is played under STATE_TEACHER_OFF_LINE. Otherwise only the
                // assistant-offline state is sent.
                if (LiveRoomState.liveController.interactionState.active
                        && OnlineStatus.ONLINE.equals(LiveRoomState.liveController.roomState)) {
                    LiveRoomState.liveController.userRole = TeacherRole.ASISTANT_TEACHER;
                    playStreamWithState(PlayerState.STATE_TEACHER_OFF_LINE);
                } else {
                    handleLoadingStart();
                }
                break;
        }
    }

    /**
     * Index 0 always goes to the main container, and index 1 goes to the teacher container only in
     * the real three-screen layout. A non-null empty list throws at get(0).
     */
    private void bindVideoViews(List<View> views) {
        if (views == null) {
            return;
        }
        //主视频
        View mainView = views.get(0);

        if (mainVideoView != null) {
            mainVideoView.setContentView(mainView);
        }
        //主视频绑定
        if (views.size() > 1 && LiveRoomState.isThreeScreenReal() && mainView instanceof TextureSurfaceView) {
            // With a split size of 1280 by 720, the main texture receives bounds (0, 0, 1280,
            // 720). No clip is applied unless both values are positive.
            int startX = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA.getSplitScreenWidth();
            int startY = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA.getSplitScreenHeight();

            if (startX > 0 && startY > 0) {
                ((TextureSurfaceView) mainView).displayInClipBounds(0, 0, startX, startY);
            }

        }
        //老师绑定  三分屏下 才需要绑定
        if (views.size() > 1 && LiveRoomState.isThreeScreenReal()) {
            // In the same layout, a teacher size of 320 by 240 gives the teacher texture (1280, 0,
            // 320, 240). Its x starts where the main split width ends.
            View teacherView = views.get(1);
            if (teacherVideoView != null) {
                teacherVideoView.setContentView(teacherView);
            }
            if (teacherView instanceof TextureSurfaceView) {
                //分屏以及分屏高度
                int startX = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA.getSplitScreenWidth();
                int width = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA.getSplitTeacherWidth();
                int height = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA.getSplitTeacherHeight();

                if (startX > 0 && width > 0 && height > 0) {
                    ((TextureSurfaceView) teacherView).displayInClipBounds(startX, 0, width, height);
                }

            }

        }
    }


    /**
     * Inflates the layout into this view and finds the containers, then binds the handlers.
     * handleFirstScreen comes last, so the player is created only after the view fields are set.
     */
    @Override
    public void onBound(Context context) {
        super.onBound(context);
        View root = LayoutInflater.from(context).inflate(R.layout.liveroom_glx_preview_view, this, true);
        previewRoot = (RelativeLayout) root.findViewById(R.id.preview_root);
        previewLayout = (RelativeLayout) root.findViewById(R.id.preview_layout);
        previewLayoutCover = root.findViewById(R.id.preview_layout_covert);

        mainVideoView = (CourseLiveVideoView) root.findViewById(R.id.rl_kstexture);
        teacherVideoView = (CourseLiveVideoView) root.findViewById(R.id.rl_kstexture_teacher);
        mainVideoView.setMaster(true);
        teacherVideoView.setMaster(false);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isTouchEnabled returns true in this class, so the lock check in the else branch
                // applies only if a subclass overrides it.
                if (isTouchEnabled()){
                    LiveLog.d("preview onTouchEvent");
                    TouchSupport.onActivityFocus(getActivity());
                } else {
                    if (!LiveRoomState.liveController.isLocked){
                        LiveLog.d("preview onTouchEvent");
                        TouchSupport.onActivityFocus(getActivity());
                    }
                }
            }
        });
        mainVideoView.setBackgroundColor(getResources().getColor(R.color.liveroom_glx_video_default_color));
        // Clears the tracked status so that the first status after binding is taken as the
        // baseline.
        currentStatus = null;
        // The message handler, the event handler and the dispatcher each receive this view.
        bind(new LivePreviewMessageHandler(this));
        bind(new LivePreviewEventHandler(this));
        bind(new EventDispatcher(this));
        handleFirstScreen();
    }
    /**
     * Any direction change switches the live mode to LIVE in that direction.
     */
    @Override
    public void onDirection(Direction direction) {
        LiveModeSwitcher.switchLiveMode(LiveMode.LIVE, direction);
    }

    @Override
    public void onPlayback(CourseActivityLayoutData layoutData, boolean hasScheduled) {
        updatePreviewLayout();
    }

    /**
     * 切换线路
     */
    public void changeVideoLine(final StreamItem item, final PlayerState eventState, boolean enabled) {
        // The state command and the view status are sent first. Even the early return below still
        // hands the event to the player and refreshes the overlays.
        player.sendStateMessage(PlayCommand.of(eventState));
        // Refreshes both containers with the status currently stored in liveController.
        notifyStatusChanged(LiveRoomState.liveController.liveStatus);
        if (mainVideoView != null) {
            mainVideoView.hideLoading();
        }
        //非直播状态且老师角色 不需要切流
        if (LiveRoomState.liveController.userRole == TeacherRole.TEACHERS
                && !LiveStatus.LIVE_STATUS_START.equals(LiveRoomState.liveController.liveStatus)) {
            // Reached when the role is TEACHERS and the live is not started. No URL is sent in
            // that case.
            if(LiveRoomState.supportConfig.isSupportPlayerLog()){
                LiveLog.d(LOG_TAG, "changeVideoLine igron !!!!");
            }
            return;
        }

        // A null DNS flag counts as disabled.
        if (item.is_http_dns_enabled != null && item.is_http_dns_enabled) {
            final String livePlayUrl;
            // The assistant stream appends "_" and the session id to the line URL; for example,
            // session 7 turns url into url_7.
            if (LiveRoomState.liveController.userRole == TeacherRole.ASISTANT_TEACHER) {
                livePlayUrl = item.rtmp_play_url + "_" + LiveRoomState.liveController.interactionState.sessionId;
            } else {
                livePlayUrl = item.rtmp_play_url;
            }

            // The callback sends the resolved URL, the original URL and the line type together. It
            // checks the player again because resolution may finish after onDestroy.
            DnsResolver.resolve(livePlayUrl, item.line_type, new DnsResolveCallback() {
                @Override
                public void onResolved(String url, String lineType, String resolveUrl) {
                    if (player != null) {
                        player.sendStateMessage(PlayCommand.of(resolveUrl, url, lineType, eventState, enabled));
                    }
                }
            });
        } else {
            // Without DNS, the same URL is used both as the play address and as the original
            // address, with an empty line type.
            if (LiveRoomState.liveController.userRole == TeacherRole.ASISTANT_TEACHER) {
                final String argLiveid = item.rtmp_play_url + "_" + LiveRoomState.liveController.interactionState.sessionId;
                if (player != null) {
                    player.sendStateMessage(PlayCommand.of(argLiveid, argLiveid, "", eventState, enabled));
                }
            } else {
                if (player != null) {
                    player.sendStateMessage(PlayCommand.of(item.rtmp_play_url, item.rtmp_play_url,
                            "", eventState, enabled));
                }
            }
        }
    }

    /**
     * Runs whenever the player intercepts a command. While views are bound, it posts a quit reason
     * for the new state and clears the overlays, then removes the player's views.
     */
    public boolean handlePlayerEvent(PlayCommand command) {
        if (player != null && player.hasVideoViews()) {
            QuitReason reason = QuitReason.NONE;
            // States not listed here keep NONE, so they remove the views without posting a quit.
            switch (command.state) {
                case STATE_ENTER_BACKGROUND:
                    reason = QuitReason.BACKGROUND;
                    break;
                case STATE_TEACHER_OFF_LINE:
                case STATE_ASISTANT_TEACHER_OFF_LINE:
                    reason = QuitReason.TEACHER_OFFLINE;
                    break;
                case STATE_AUTO_CHANGE_LINE:
                case STATE_BUFFER_LOADING_TIMEOUT:
                    reason = QuitReason.PLAING_CATON;
                    break;
                case STATE_SCREEN_TIMEOUT:
                    reason = QuitReason.FIRST_SCREEN_CATON;
                    break;
                case STATE_MANUAL_CHANGE_LINE:
                    reason = QuitReason.SWITCH_LINE;
                    break;
                case STATE_EXIT_ROOM:
                case STATE_TEACHER_ON_LINE:
                case STATE_ASISTANT_TEACHER_ON_LINE:
                case STATE_PLAY_FINISH:
                case STATE_PLAY_ERROR:
                case STATE_STOP_RTC:
                case STATE_START_RTC:
                    reason = QuitReason.USER_QUIT;
                    break;
                default:
                    break;
            }
            if (!QuitReason.NONE.equals(reason)) {
                postQuit(reason);
            }
            if (mainVideoView != null) {
                mainVideoView.hideScreenshot();
                mainVideoView.hideLoading();
            }
            if(LiveRoomState.supportConfig.isSupportPlayerLog()){
                LiveLog.d("PlayTrackLive "+"播放器销毁【地址：" + command.url + "】 ");
            }

            player.removeViews();
        }

        // Any command other than STATE_START_RTC also ends an active RTC session.
        if (rtcPlayer != null && !PlayerState.STATE_START_RTC.equals(command.state)) {
            releaseRtcPlayer();
        }
        // Always returns false, so the player never treats the command as consumed here.
        return false;
    }

    /**
     * Plays the stream for the given state. It uses the selected config line when one exists and
     * otherwise builds the URL from the classroom stream prefix.
     */
    public void playStreamWithState(PlayerState state) {
        // Nothing is played while the player is in the background; player must be non-null here.
        if(player.isInBackground()){
            return;
        }
        // The video layout is applied before the URL is chosen, and even when the config has no
        // lines.
        LiveRoomState.liveController.applyVideoLayout();
        LiveConfig config = LiveRoomState.liveController.liveConfig;
        // With no usable lines, the URL is prefix plus liveId, and for an assistant "_" plus the
        // session id is added. For liveId 42 and session 7 the suffix is 42_7.
        if (config == null || config.stream_items == null || config.stream_items.size() <= 0) {
            if (LiveRoomState.liveController.userRole == TeacherRole.ASISTANT_TEACHER) {
                //拼接辅导老师的流地址
                String assistantLiveUrl = LiveRoomState.classroomController.streamPrefix + LiveRoomState.courseData.liveId + "_" +
                        LiveRoomState.liveController.interactionState.sessionId;
                if (player != null) {
                    player.sendStateMessage(PlayCommand.of(assistantLiveUrl, assistantLiveUrl, "", state));
                }
            } else {
                //拼接直播流地址
                String liveUrl = LiveRoomState.classroomController.streamPrefix + LiveRoomState.courseData.liveId;
                if (player != null) {
                    player.sendStateMessage(PlayCommand.of(liveUrl, liveUrl, "", state));
                }
            }
        } else {
            // Routes through changeVideoLine with enabled set to false, so the DNS and role rules
            // there apply as well.
            int position = LineSwitchManager.getInstance().getPosition();
            StreamItem item = LiveRoomState.liveController.liveConfig.stream_items.get(position);
            changeVideoLine(item, state, false);
        }
    }

    /**
     * Resets both containers, then releases the player and clears the field so null-checked
     * callers stop using it. It also ends RTC and detaches the click listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(LiveRoomState.supportConfig.isSupportPlayerLog()){
            LiveLog.d(LOG_TAG, "销毁");
        }
        if (mainVideoView != null) {
            mainVideoView.reset();
        }
        if (teacherVideoView != null) {
            teacherVideoView.reset();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        releaseRtcPlayer();
        setOnClickListener(null);
        // Clears the stored lines, so the next session must load them again before any position
        // lookup.
        LineSwitchManager.getInstance().clearStreams();

    }
}
