package com.sybelio.library.liveroom.glx.activity;

import android.content.Intent;

import com.sybelio.library.liveroom.impl.permission.PermissionResultListener;
import com.sybelio.library.liveroom.callback.playback.PlaybackAttachListener;
import com.sybelio.library.liveroom.callback.playback.PlaybackReleaseListener;
import com.sybelio.library.liveroom.callback.playback.PlayerStartListener;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.config.CourseDataListener;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataHelper;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataManager;
import com.sybelio.library.liveroom.entity.LoginCourseData;
import com.sybelio.library.liveroom.framework.component.Components;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.glx.feature.preview.playback.store.PlaybackStore;
import com.sybelio.library.liveroom.glx.feature.recommend.RecommendFeature;
import com.sybelio.library.liveroom.glx.feature.voiceread.VoiceReadFeature;
import com.sybelio.library.liveroom.glx.support.activity.BasePermissionActivity;
import com.sybelio.library.liveroom.live.component.content.ContentFeature;
import com.sybelio.library.liveroom.live.component.interaction.InteractionFeature;
import com.sybelio.library.liveroom.live.component.overlay.OverlayFeature;
import com.sybelio.library.liveroom.live.component.status.StatusFeature;
import com.sybelio.library.liveroom.live.manager.activity.LiveActivityManager;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.manager.feature.base.ContainerType;
import com.sybelio.library.liveroom.util.permission.PermissionHelper;
import com.sybelio.library.liveroom.util.permission.PermissionState;
import com.sybelio.view.toast.YQZYToast;

public class PlaybackOpenClassActivity extends BasePermissionActivity implements CourseDataListener,
        PermissionResultListener, PlayerStartListener, PlaybackReleaseListener, PlaybackAttachListener {

    /**
     * Returns 0 when no course data helper is available, so a missing helper reads the same as a
     * session with no chat records.
     */
    private static long getOpenMouthQuestionCount() {
        long count = 0;
        CourseInfoDataHelper dataHelper = CourseInfoDataManager.getDataHelper();
        if (dataHelper != null) {
            count = dataHelper.countChat();
        }

        return count;
    }

    private void onFilePermissionHandled() {
        startLaunch();
    }

    @Override
    public void initLiveRoomParam(LoginCourseData data) {
        if (data != null) {
            this.loginCourseData = data;
        }
        LiveRoomState.updateCourseData(data);
        startLaunch();
    }

    @Override
    public void onPermissionGranted(PermissionState state) {
        if (PermissionState.FILE_IN_ACTIVITY_CREATE.equals(state)) {
            onFilePermissionHandled();
        }
    }

    @Override
    public void onPermissionDenied(PermissionState state) {
        if (PermissionState.FILE_IN_ACTIVITY_CREATE.equals(state)) {
            onFilePermissionHandled();
        }
    }

    @Override
    public void onPlayerLoading() {
        startLoadingAnim();
    }

    @Override
    public void startActivityLaunch() {
        YQZYToast.getCustomToast("播放器启动失败，请清理手机内存或者重装软件后重试").show();
        finish();
    }

    @Override
    public void onPlayerReady() {
        LiveRoomState.setPlayerReady(true);
    }

    @Override
    public void setLiveCloseMsg() {
        super.setLiveCloseMsg();
        // The flag is true only when the chat count is exactly 0, which includes the case where no
        // data helper exists.
        LiveRoomState.setNoOpenMouthQuestion(getOpenMouthQuestionCount() == 0L);
        LiveRoomState.sharedPreferences.putLong("playback_open_mouth_duration", 0L);
        LiveRoomState.sharedPreferences.putLong("playback_open_mouth_count", 0L);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LiveLog.d("permissionState:" + requestCode);
        // Request codes that do not map to a permission state give null and are only logged.
        PermissionState state = PermissionState.fromRequestCode(requestCode);
        LiveLog.d("permissionState:" + state);
        // returning from a permission screen: request the file permission again
        if (state != null) {
            PermissionHelper.request(this, PermissionState.FILE_IN_ACTIVITY_CREATE);
        }
    }

    @Override
    public void startTimer() {
        super.startTimer();
    }

    @Override
    public void releaseActivity() {
        LiveActivityManager.detach(this);
        PlaybackStore.clear();
        System.gc();
    }

    @Override
    protected void startActivityCreate() {
        PermissionHelper.request(this, PermissionState.FILE_IN_ACTIVITY_CREATE);
    }

    @Override
    protected void enterClassroom() {
        MessageDispatcher.getDefaultDispatch().sendMessage(307, Boolean.valueOf(false));
    }

    @Override
    protected void initLiveComponents() {
        Components
                .with(this)
                .add(
                        new ContentFeature(this, ContainerType.CONTAINER_BOARD),
                        new OverlayFeature(this, ContainerType.CONTAINER_BOARD),
                        new RecommendFeature(this, ContainerType.CONTAINER_BOARD))
                .add(
                        new InteractionFeature(this, ContainerType.CONTAINER_INTERACTION_BOARD),
                        new VoiceReadFeature(this, ContainerType.CONTAINER_INTERACTION_BOARD))
                .add(new StatusFeature(this, ContainerType.STATUS_BOARD));
    }

    @Override
    public void registerActivity() {
        LiveActivityManager.attach(this);
    }

    @Override
    public void error(Exception exception) {
        stopLoadingAnim();
        finish();
        YQZYToast.getCustomToast("无法进行回看").show();
    }

    @Override
    public void iClassEnded() {
    }
}
