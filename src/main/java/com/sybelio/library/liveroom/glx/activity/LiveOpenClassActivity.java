/*
 * Hosts the open-class live room: initFeatures registers the room's features by board, and the
 * listener callbacks from loading and from the room turn errors, kicks and failed checks into a
 * toast followed by finish(). Entry runs through permissions: the first rendered frame calls
 * onLayoutChanged, whose file permission request, once granted in handleGranted, loads or resumes
 * the course, while denying the create request closes the activity. A "listen carefully" dialog
 * opened in onDataReady shares permissionDialog and the two timestamps with showEnterRoomLoading,
 * which closes it either from the dialog's own close action or from onResume. onLoadFinished then
 * sets the download speed limit and, when enabled, the study pet.
 */
package com.sybelio.library.liveroom.glx.activity;

import android.content.Intent;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.CourseUrlUtils;
import com.sybelio.library.liveroom.common.utils.system.StringUtil;
import com.sybelio.library.liveroom.common.utils.system.SystemUtil;
import com.sybelio.library.liveroom.core.feature.FeatureManager;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.chat.ChatBoardFeature;
import com.sybelio.library.liveroom.player.control.LivePreviewFeature;
import com.sybelio.library.liveroom.triplescreen.manager.VoteBoardCallback;
import com.sybelio.library.liveroom.d.d.vote.VoteBoardFeature;
import com.sybelio.library.liveroom.factory.LiveRoomFactory;
import com.sybelio.library.liveroom.rtc.RtcEngineHolder;
import com.sybelio.library.liveroom.statistics.LiveLogReporter;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.entity.state.EventType;
import com.sybelio.library.liveroom.event.listener.DataListener;
import com.sybelio.library.liveroom.event.listener.DismissListener;
import com.sybelio.library.liveroom.event.listener.FinishListener;
import com.sybelio.library.liveroom.event.listener.LayoutChangeListener;
import com.sybelio.library.liveroom.event.listener.LayoutLoadListener;
import com.sybelio.library.liveroom.event.listener.PingListener;
import com.sybelio.library.liveroom.event.listener.PlaybackListener;
import com.sybelio.library.liveroom.event.listener.ReadyListener;
import com.sybelio.library.liveroom.event.listener.ReconnectListener;
import com.sybelio.library.liveroom.event.listener.ShowListener;
import com.sybelio.library.liveroom.event.listener.StatusListener;
import com.sybelio.library.liveroom.glx.activity.events.LiveOpenClassEvents;
import com.sybelio.library.liveroom.glx.feature.connectmic.ConnectMicrophoneController;
import com.sybelio.library.liveroom.glx.feature.continueright.ContinueRightFeature;
import com.sybelio.library.liveroom.glx.feature.notice.NoticeFeature;
import com.sybelio.library.liveroom.glx.feature.recommend.RecommendFeature;
import com.sybelio.library.liveroom.glx.feature.studypet.StudyPetFeature;
import com.sybelio.library.liveroom.glx.feature.voiceread.OpenClassVoiceReadFeature;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveStatus;
import com.sybelio.library.liveroom.glx.support.activity.BasePermissionActivity;
import com.sybelio.library.liveroom.http.DownloadTools;
import com.sybelio.library.liveroom.loading.ConfigLoadListener;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.support.widget.ListenCarefullyDialog;
import com.sybelio.library.liveroom.impl.permission.PermissionChecker2;
import com.sybelio.library.liveroom.impl.permission.PermissionRequestType;
import com.sybelio.library.liveroom.impl.permission.PermissionUtil;
import com.sybelio.view.toast.YQZYToast;

public class LiveOpenClassActivity extends BasePermissionActivity implements
        ConfigLoadListener,
        ShowListener,
        DismissListener,
        ReadyListener,
        StatusListener,
        PingListener,
        FinishListener,
        LayoutChangeListener,
        LayoutLoadListener,
        DataListener, ReconnectListener, PlaybackListener {

    /**
     * Non-null only from onDataReady until the next close in showEnterRoomLoading; clearing it
     * there makes any later close call do nothing.
     */
    private ListenCarefullyDialog permissionDialog;
    /**
     * Wall-clock milliseconds; the close report sends closeTimeMs minus showTimeMs, so a dialog
     * shown at 10000 and closed at 13500 reports "3500".
     */
    private long showTimeMs = 0L, closeTimeMs = 0L;

    @Override
    protected void initFeatures() {

        LiveLog.d(this.getClass().getName() + " initView");


        LiveOpenClassEvents openClassEvents = new LiveOpenClassEvents(this);
        addTask(openClassEvents);

        // register returns the manager, so the calls chain; features are grouped by the board they
        // attach to: container, chat, interaction and status boards.
        FeatureManager.get(this)
                .register(new LivePreviewFeature(this, BoardType.CONTAINER_BOARD),
                        new ChatBoardFeature(this, BoardType.CONTAINER_BOARD),
                        new RecommendFeature(this, BoardType.CONTAINER_BOARD))
                // 公告浮层
                .register(new NoticeFeature(this, BoardType.CHAT_BOARD))
                // 课堂交互事件
                .register(new VoteBoardFeature(this, BoardType.CONTAINER_INTERACTION_BOARD),
                        new OpenClassVoiceReadFeature(this, BoardType.CONTAINER_INTERACTION_BOARD),
                        new ConnectMicrophoneController(this, BoardType.CONTAINER_INTERACTION_BOARD))
                .register(new VoteBoardCallback(this, BoardType.STATUS_BOARD));
    }

    /**
     * Only closes the dialog; with no dialog showing the call has no effect, so onResume and the
     * dialog's close action can both call it without a second report.
     */
    public void showEnterRoomLoading() {
        // 关闭认真听讲弹窗并上报展示时长
        if (permissionDialog != null && permissionDialog.isShowing()) {
            closeTimeMs = System.currentTimeMillis();
            LiveLogReporter.logTrack(EventType.CLOSE_LISTEN_CAREFULLY, LiveRoomState.courseData.nickname, String.valueOf(closeTimeMs - showTimeMs));
            // Detaching the listener and dropping the reference leave no dialog behind, so a
            // repeated call skips the report instead of sending a second duration.
            permissionDialog.setListener(null);
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    @Override
    public void onError(Exception e) {
        // The loading view is dismissed first, then the exception's own message is shown when it
        // has one, else a fixed join-failed text, and the activity always finishes.
        dismissLoading();
        if (e != null && e.getMessage() != null) {
            YQZYToast.getCustomToast(e.getMessage()).show();
        } else {
            YQZYToast.getCustomToast("加入直播间失败！").show();
        }
        finish();
    }

    /**
     * With a loader already present the resume request is made, otherwise the create request.
     * handleGranted maps these to startLiveCourse() and loadCourse().
     */
    @Override
    public void onLayoutChanged(CourseActivityLayoutData layoutData) {
        if (liveLoader != null) {
            PermissionUtil.requestPermission(this, PermissionRequestType.FILE_IN_ACTIVITY_RESUME);
        } else {
            PermissionUtil.requestPermission(this, PermissionRequestType.FILE_IN_ACTIVITY_CREATE);
        }
    }

    @Override
    public void onLayoutLoaded(CourseActivityLayoutData layoutData) {
        // Pauses the current loader through the factory before stopping the live state; layoutData
        // is not read.
        LiveRoomFactory.pauseLiveRoom(liveLoader);
        LiveRoomState.stopLive();
    }

    @Override
    public void onDataReady() {
        // The show time is taken before tracking so the close report measures from here; the
        // dialog's close action goes through showEnterRoomLoading, so a user close is reported the
        // same way as one triggered by onResume.
        showTimeMs = System.currentTimeMillis();
        LiveLogReporter.logTrack(EventType.SHOW_LISTEN_CAREFULLY, LiveRoomState.courseData.nickname);
        permissionDialog = new ListenCarefullyDialog.Builder(this).create();
        permissionDialog.setListener(new ListenCarefullyDialog.DialogListener() {
            @Override
            public void onClose() {
                showEnterRoomLoading();
            }
        });
        permissionDialog.show();
    }

    @Override
    public void onShow() {
        // Shows a fixed resource tip and leaves the room; onDismiss below does the same with a
        // different string.
        YQZYToast.getCustomToast(getString(R.string.liveroom_glx_user_is_kick_tip)).show();
        finish();
    }

    @Override
    public void onDismiss() {
        YQZYToast.getCustomToast(getString(R.string.liveroom_glx_user_unauthorized)).show();
        finish();
    }

    @Override
    public void onReady() {
        // Audio in the shared room state is switched on once the room reports ready.
        LiveRoomState.setAudioEnabled(true);
    }


    @Override
    public void onPing() {
        if (!LiveRoomState.canShowLiveUi()) {
            return;
        }
    }

    @Override
    public void onStatus() {
        // pendingSession is cleared only while the live UI can be shown; otherwise this status
        // update leaves it in place.
        if (!LiveRoomState.canShowLiveUi()) {
            return;
        }
        LiveRoomState.liveController.pendingSession = null;
    }


    @Override
    public void onFinish() {
        // Finishing goes through the base class's back-exit path rather than calling finish()
        // directly.
        exitOnBack();
    }

    @Override
    public void onLoadFinished() {
        // Returning before super also skips the base class's load-finished handling when the
        // activity is no longer valid.
        if (SystemUtil.isActivityInviladate(this)) {
            return;
        }
        super.onLoadFinished();
        // The limit is the course's speedLimit only while the status equals LIVE_STATUS_START,
        // else 0; calling equals on the constant also gives 0 when liveStatus is null.
        DownloadTools.INSTANCE.setLimitSpeed(LiveStatus.LIVE_STATUS_START.equals(LiveRoomState.liveController.liveStatus)?LiveRoomState.courseData.speedLimit:0);
        if (LiveRoomState.liveController.isPetEnabled) {
            // The pet feature is registered only when the manager does not already report a
            // STUDY_PET board.
            if (!FeatureManager.get(LiveOpenClassActivity.this).contains(BoardType.STUDY_PET)) {
                FeatureManager.get(LiveOpenClassActivity.this)
                        .register(new StudyPetFeature(LiveOpenClassActivity.this, BoardType.CONTAINER_BOARD));
            }
            // The stored flag marks the first pet showing: if unset and the class has not started,
            // keyOf(70011, 110) is sent and the flag set; if unset under any other status, 70012
            // is sent but the flag stays unset, so a later entry before the start can still take
            // the first path; once set, only 70012 is sent.
            if (!LiveRoomState.sharedPreferences.getBoolean(LiveRoomState.buildPetKey(), false)) {
                if (LiveStatus.LIVE_STATUS_NOT_START.equals(LiveRoomState.liveController.liveStatus)) {
                    MessageDispatcher.getLiveDispatch().keyOf(70011, 110);
                    LiveLog.e(" first show abu" + LiveRoomState.liveController.petType);
                    LiveRoomState.sharedPreferences.putBoolean(LiveRoomState.buildPetKey(), true);
                } else {
                    MessageDispatcher.getDefaultDispatch().sendEventNow(70012);
                    LiveLog.e(" second show abu" + LiveRoomState.liveController.petType);
                }
            } else {
                MessageDispatcher.getDefaultDispatch().sendEventNow(70012);
            }
        }
    }

    @Override
    public void onReconnect() {
        // A player start failure ends the room with a fixed text asking the user to free memory or
        // reinstall.
        YQZYToast.getCustomToast("播放器启动失败，请清理手机内存或者重装软件后重试").show();
        finish();
    }

    @Override
    public void onPlayback(CourseActivityLayoutData layoutData, boolean isPlayback) {
        // Live layouts need nothing here; playback adds the continue feature only when the manager
        // has no CONTINUE_RIGNT board, then leaves fullscreen.
        if (!isPlayback) {
            return;
        }
        if (!FeatureManager.get(this).contains(BoardType.CONTINUE_RIGNT)) {
            FeatureManager.get(this).register(new ContinueRightFeature(this, BoardType.CONTAINER_INTERACTION_BOARD));
        }
        LiveRoomState.setFullscreen(false);
    }

    @Override
    protected void showAdvert() {
        // The advert is requested by posting message 307 with true as its payload.
        MessageDispatcher.getDefaultDispatch().sendMessage(307, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from the settings page: ask again
        PermissionRequestType requestType = PermissionRequestType.fromRequestCode(requestCode);
        // fromRequestCode gives null for request codes not tied to a permission type, and those
        // results are ignored.
        if (requestType != null) {
            PermissionUtil.requestPermission(this, requestType);
        }
    }


    // 打开H5页面后结束Activity
    public void openUrlAndFinish(String url) {
        // When StringUtil reports the url empty the web page is skipped but the activity still
        // finishes; otherwise the landscape flag is added first and the hide-bar flag on top of
        // it.
        if (StringUtil.isNotEmpty(url)) {
            url = CourseUrlUtils.addHideBar(CourseUrlUtils.addLandscape(url));
            SystemUtil.openWebView(this, url, "");
        }
        finish();
    }

    @Override
    public void handleGranted(PermissionRequestType requestType) {
        // Full grant starts the link-up with audio off through event 60200; handleDenied sends the
        // same event with audio on when only recording was allowed, so the receiver must read
        // isAudioOn to tell them apart.
        if (PermissionRequestType.ALL_IN_SMALL_STOVE_CLASS_CHECK.equals(requestType)) {
            LiveRoomState.liveController.isAudioOn = false;
            MessageDispatcher.getDefaultDispatch().sendEventNow(60200);
        } else if (PermissionRequestType.ALL_SMALL_STOVE_FORCE_CHECK.equals(requestType)
                || PermissionRequestType.ALL_SMALL_STOVE_FORCE_AUDIO_CHECK.equals(requestType)) {
            // The pending flag is cleared before joining, so a repeated grant for the same request
            // does not join the RTC room twice.
            if (LiveRoomState.liveController.isRejoinPending) {
                LiveRoomState.liveController.isRejoinPending = false;
                RtcEngineHolder.joinRoom(this, LiveRoomState.liveController);
            }
        } else if (PermissionRequestType.ALL_IN_ACCEPT_STAGE.equals(requestType)) {
            MessageDispatcher.getDefaultDispatch().sendEventNow(60164);
        } else if (PermissionRequestType.AUDIO_IN_VOICE_READ.equals(requestType)
                || PermissionRequestType.AUDIO_IN_VOICE_SCORE.equals(requestType)) {
            // 语音朗读和评分无需额外处理
        } else if (PermissionRequestType.AUDIO_IN_VOICE_SPEEACH_RECOGNIZER.equals(requestType)) {
            MessageDispatcher.getDefaultDispatch().sendEventNow(70027);
        } else if (PermissionRequestType.ALL_IN_FOURCE_STAGE.equals(requestType)) {
            // Same pattern for a forced stage call: the room is joined only while a stage request
            // is pending, and the request is cleared first.
            if (LiveRoomState.liveController.isStagePending()) {
                LiveRoomState.liveController.clearStagePending();
                RtcEngineHolder.joinRoom(this, LiveRoomState.liveController);
            }
        } else if (PermissionRequestType.FILE_IN_ACTIVITY_RESUME.equals(requestType)) {
            startLiveCourse();
        } else if (PermissionRequestType.FILE_IN_ACTIVITY_CREATE.equals(requestType)) {
            loadCourse();
        }
    }

    @Override
    public void handleDenied(PermissionRequestType requestType) {
        // These are separate ifs, but each compares against a different type, so at most one
        // branch applies; a denied FILE_IN_ACTIVITY_RESUME has no branch and leaves the activity
        // open.
        if (PermissionRequestType.FILE_IN_ACTIVITY_CREATE.equals(requestType)) {
            YQZYToast.getCustomToast("发现您未同意部分权限，无法观看直播").show();
            finish();
        }
        if (PermissionRequestType.ALL_IN_ACCEPT_STAGE.equals(requestType)) {
            YQZYToast.getCustomToast("发现您未同意部分权限，无法上台直播").show();
        }
        if (PermissionRequestType.ALL_IN_SMALL_STOVE_CLASS_CHECK.equals(requestType)) {
            // Recording alone is enough here: the link-up goes ahead with audio on, through the
            // same event 60200 that handleGranted sends with audio off.
            if (PermissionChecker2.hasAllPermissions(this, new String[]{"android.permission.RECORD_AUDIO"})) {
                LiveRoomState.liveController.isAudioOn = true;
                MessageDispatcher.getDefaultDispatch().sendEventNow(60200);
            } else {
                YQZYToast.getCustomToast("发现您未同意部分权限，无法完成视频连麦").show();
            }
        }
        if (PermissionRequestType.ALL_IN_FOURCE_STAGE.equals(requestType)) {
            YQZYToast.getCustomToast("发现您未同意部分权限，无法上台直播").show();
        }

        if (PermissionRequestType.ALL_SMALL_STOVE_FORCE_CHECK.equals(requestType)
                || PermissionRequestType.ALL_SMALL_STOVE_FORCE_AUDIO_CHECK.equals(requestType)) {
            // For a forced check, recording permission alone allows the pending rejoin, with the
            // flag cleared before joining as in handleGranted.
            if (PermissionChecker2.hasAllPermissions(this, new String[]{"android.permission.RECORD_AUDIO"})) {
                if (LiveRoomState.liveController.isRejoinPending) {
                    LiveRoomState.liveController.isRejoinPending = false;
                    RtcEngineHolder.joinRoom(this, LiveRoomState.liveController);
                }
            } else {
                YQZYToast.getCustomToast("发现您未同意部分权限，无法上台直播").show();
            }
        }

        // Only voice reading gets a toast; denied voice scoring and speech recognition pass
        // silently here.
        if (PermissionRequestType.AUDIO_IN_VOICE_READ.equals(requestType)) {
            YQZYToast.getCustomToast("发现您未同意部分权限，无法发音").show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 后台计数超过7时关闭认真听讲弹窗
        if (LiveRoomState.sessionConfig.getBackgroundSize() > 7) {
            showEnterRoomLoading();
        }
    }

    @Override
    public void dismissDialogs() {
        // Adds nothing to the base class's dialog handling.
        super.dismissDialogs();
    }

    @Override
    public void releaseRoom() {
        // Releasing the room only asks the runtime for a garbage collection.
        System.gc();
    }

    /**
     * The first frame starts the permission request. Passing null is fine because onLayoutChanged does not
     * read its argument.
     */
    @Override
    protected void onFirstFrameRendered() {
        onLayoutChanged(null);
    }

    /**
     * Empty override, as is releaseResources below.
     */
    @Override
    public void prepareLoader() {
    }

    @Override
    public void releaseResources() {
    }
}
