/*
 * Hosts playback of an open class. Once the first frame is rendered it requests the file
 * permission, and both the granted and the denied callbacks lead to loadCourse, as does a
 * successful login. Features are registered into the container, interaction and status boards.
 * Teardown records whether any chat entries exist and zeroes two stored counters. Errors and
 * player start failures close the screen with a toast.
 */
package com.sybelio.library.liveroom.glx.activity;

import android.content.Intent;

import com.sybelio.library.liveroom.impl.permission.PermissionResultListener;
import com.sybelio.library.liveroom.event.listener.LoginListener;
import com.sybelio.library.liveroom.event.listener.ReconnectListener;
import com.sybelio.library.liveroom.event.listener.FinishListener;
import com.sybelio.library.liveroom.chat.ChatBoardFeature;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.core.feature.FeatureManager;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataHelper;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataManager;
import com.sybelio.library.liveroom.entity.LoginCourseData;
import com.sybelio.library.liveroom.d.d.vote.VoteBoardFeature;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.glx.feature.recommend.RecommendFeature;
import com.sybelio.library.liveroom.glx.feature.voiceread.OpenClassVoiceReadFeature;
import com.sybelio.library.liveroom.glx.support.activity.BasePermissionActivity;
import com.sybelio.library.liveroom.player.control.LivePreviewFeature;
import com.sybelio.library.liveroom.triplescreen.manager.VoteBoardCallback;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.impl.permission.PermissionUtil;
import com.sybelio.library.liveroom.impl.permission.PermissionRequestType;
import com.sybelio.view.toast.YQZYToast;

public class PlaybackOpenClassActivity extends BasePermissionActivity implements LoginListener,
        PermissionResultListener, ReconnectListener, FinishListener {

    /**
     * Reads countChat from the current data helper, so when no helper is available this returns 0.
     */
    private static long getOpenMouthQuestionCount() {
        long count = 0;
        CourseInfoDataHelper dataHelper = CourseInfoDataManager.getDataHelper();
        if (dataHelper != null) {
            count = dataHelper.countChat();
        }

        return count;
    }

    /**
     * Grant and denial both end here, so the course loads whatever the user decides about file
     * access.
     */
    private void onFilePermissionHandled() {
        loadCourse();
    }

    @Override
    public void onLogin(LoginCourseData data) {
        // A null login result keeps the previously stored loginCourseData, but updateCourseData
        // still receives the null and loadCourse still runs.
        if (data != null) {
            this.loginCourseData = data;
        }
        LiveRoomState.updateCourseData(data);
        loadCourse();
    }

    @Override
    public void handleGranted(PermissionRequestType state) {
        // Only the file permission requested at screen creation is handled; other request types
        // are ignored.
        if (PermissionRequestType.FILE_IN_ACTIVITY_CREATE.equals(state)) {
            onFilePermissionHandled();
        }
    }

    @Override
    public void handleDenied(PermissionRequestType state) {
        // Denial continues exactly like a grant, so a refused permission does not block playback.
        if (PermissionRequestType.FILE_IN_ACTIVITY_CREATE.equals(state)) {
            onFilePermissionHandled();
        }
    }

    public void onPlayerLoading() {
        // The loading indicator shown here is closed by dismissLoading in onError.
        showLoading("\u6b63\u5728\u83b7\u53d6\u56de\u770b\u6570\u636e,\u8bf7\u7a0d\u7b49...");
    }

    @Override
    public void onFinish() {
        exitOnBack();
    }

    @Override
    public void onReconnect() {
        // Shows a toast and closes the screen instead of retrying the connection.
        YQZYToast.getCustomToast("播放器启动失败，请清理手机内存或者重装软件后重试").show();
        finish();
    }

    public void onPlayerReady() {
        LiveRoomState.setPlayerReady(true);
    }

    @Override
    public void releaseResources() {
        // The flag is computed before the counters are reset; for example, a chat count of 3
        // stores false and a count of 0 stores true.
        LiveRoomState.setNoOpenMouthQuestion(getOpenMouthQuestionCount() == 0L);
        // Both stored values are zeroed so the next playback session starts its counts from 0.
        LiveRoomState.sharedPreferences.putLong("playback_open_mouth_duration", 0L);
        LiveRoomState.sharedPreferences.putLong("playback_open_mouth_count", 0L);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LiveLog.d("permissionState:" + requestCode);
        // A null type means the result came from a request that is not mapped to a permission
        // type, so nothing is requested again.
        PermissionRequestType state = PermissionRequestType.fromRequestCode(requestCode);
        LiveLog.d("permissionState:" + state);
        // returning from a permission screen: request the file permission again
        if (state != null) {
            PermissionUtil.requestPermission(this, PermissionRequestType.FILE_IN_ACTIVITY_CREATE);
        }
    }

    @Override
    public void prepareLoader() {
    }

    @Override
    public void releaseRoom() {
        // Only asks the VM to collect garbage; no other teardown happens here.
        System.gc();
    }

    @Override
    protected void onFirstFrameRendered() {
        // The permission request, and with it loadCourse, is deferred until the UI has drawn its
        // first frame.
        PermissionUtil.requestPermission(this, PermissionRequestType.FILE_IN_ACTIVITY_CREATE);
    }

    @Override
    protected void showAdvert() {
        // Rather than showing an advert itself, this posts message code 307 with false on the
        // default dispatcher.
        MessageDispatcher.getDefaultDispatch().sendMessage(307, Boolean.valueOf(false));
    }

    @Override
    protected void initFeatures() {
        // Each register call returns the manager, so the three groups chain. The groups are the
        // container board, the interaction board and the status board.
        FeatureManager
                .get(this)
                .register(
                        new LivePreviewFeature(this, BoardType.CONTAINER_BOARD),
                        new ChatBoardFeature(this, BoardType.CONTAINER_BOARD),
                        new RecommendFeature(this, BoardType.CONTAINER_BOARD))
                .register(
                        new VoteBoardFeature(this, BoardType.CONTAINER_INTERACTION_BOARD),
                        new OpenClassVoiceReadFeature(this, BoardType.CONTAINER_INTERACTION_BOARD))
                .register(new VoteBoardCallback(this, BoardType.STATUS_BOARD));
    }

    @Override
    public void onError(Exception exception) {
        // Loading is dismissed before the screen finishes, and the toast is shown after finish has
        // been called.
        dismissLoading();
        finish();
        YQZYToast.getCustomToast("无法进行回看").show();
    }

    /**
     * Does nothing: a class ending needs no handling during playback.
     */
    public void iClassEnded() {
    }
}
