/*
 * Drives the student side of on-stage microphone linking in an open class: it owns the invitation
 * view, the local RTC preview view and the signalling sent to the teacher. onViewBound must run
 * first, since it builds the RtcItemInfo that every publish and unpublish call passes to the RTC
 * engine, and it registers the message handlers that call back into this controller. A typical
 * path is showWaitingView or showInviteDialog, then acceptStage, then startPublishing or
 * startPreview, with showStreamView revealing the preview. hideConnectView, release,
 * removeAllViews and layout reloads all funnel into unpublishStream to drop back to the audience
 * role.
 */
package com.sybelio.library.liveroom.glx.feature.connectmic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sybelio.library.liveroom.common.utils.context.ScreenUtils;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.rtc.RtcEngineHolder;
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager;
import com.sybelio.library.liveroom.statistics.LiveLogReporter;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.entity.LoginCourseData;
import com.sybelio.library.liveroom.entity.RtcItemInfo;
import com.sybelio.library.liveroom.entity.state.EventType;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.LayoutLoadListener;
import com.sybelio.library.liveroom.event.listener.SignalListener;
import com.sybelio.library.liveroom.glx.feature.connectmic.handler.ConnectMicMsgHandler;
import com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolRequestConnectStudentP2P;
import com.sybelio.library.liveroom.glx.socket.kodec.STREAM_TYPE;
import com.sybelio.library.liveroom.impl.permission.PermissionChecker2;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;

public class ConnectMicrophoneController extends ViewGroupHolder implements ConnectMicrophoneView.CloseListener,
        LayoutLoadListener, SignalListener {

    /**
     * Current invitation view; null when none is shown, which the hide and remove methods use as
     * their no-op check.
     */
    private ConnectMicrophoneView microphoneView;

    /**
     * Local preview created by the RTC engine and added to rootView; null when not publishing.
     */
    private View streamView;

    /**
     * Built in onViewBound with both stream id and user id set to the logged-in user's id.
     */
    private RtcItemInfo rtcItem;

    public ConnectMicrophoneController(Context context, BoardType boardType) {
        super(context, boardType);
    }

    @Override
    public String getName() {
        return BoardType.CONNECT_MIC_BOARD.name();
    }

    /**
     * Shows a fresh view with an empty user id; if it reports WAIT_CONFITM, the state initView
     * sets, it switches straight to the waiting-for-invitation look.
     */
    public void notifyChildBoards() {
        microphoneView = new ConnectMicrophoneView(rootView.getContext(), "");
        microphoneView.setOpenClassConnectMirophoneViewListener(this);
        onGroupBound(microphoneView);
        microphoneView.refreshLayout();
        if (ConnectMicrophoneView.Status.WAIT_CONFITM.equals(microphoneView.status)) {
            microphoneView.showWaitingInvitation();
        }
    }

    /**
     * Stops any stream, tears the view down through bindViews, hands it to attachGroup and clears
     * the field, so a second call does nothing.
     */
    public void hideConnectView() {
        if (microphoneView != null) {
            unpublishStream();
            microphoneView.bindViews();
            attachGroup(microphoneView);
            microphoneView = null;
        }
    }

    /**
     * Same teardown as hideConnectView, but any running stream is left as it is.
     */
    public void removeConnectView() {
        if (microphoneView != null) {
            microphoneView.bindViews();
            attachGroup(microphoneView);
            microphoneView = null;
        }
    }

    /**
     * 取消发布流
     */
    public void unpublishStream() {
        // The role goes back to audience even when no preview view exists.
        if (RtcEngineHolder.getEngine() != null) {
            RtcEngineHolder.getEngine().setAudience();
        }
        // The finally block clears the pending connect request on LiveRoomState even if an engine
        // call throws.
        try {
            if (streamView != null) {
                if (RtcEngineHolder.getEngine() != null) {
                    RtcEngineHolder.getEngine().disabledVideo(rtcItem, streamView);
                    RtcEngineHolder.getEngine().disabledAudio(rtcItem, streamView);
                    RtcEngineHolder.getEngine().releaseRtcView(streamView);
                }
                LiveLogReporter.logTrack(EventType.PUBLIC_CLASS_STAGE_UNPUBLISH, LiveRoomState.liveController.stageId);
                if (rootView != null) {
                    // The view is removed only if it is still a direct child of rootView, so a
                    // view no longer attached there is left alone.
                    for (int i = 0; i < rootView.getChildCount(); i++) {
                        if (rootView.getChildAt(i).equals(streamView)) {
                            rootView.removeView(streamView);
                            break;
                        }
                    }
                }
                // Cleared so a repeated call skips the engine teardown and the unpublish log.
                streamView = null;
            }
        } finally {
            LiveRoomState.liveController.updateConnectRequest((PublicSchoolRequestConnectStudentP2P) null);
        }
        //内存释放回收
        System.gc();
    }

    private void addStreamView() {
        rootView.addView(streamView);

        // Fixed 106 by 80 dp tile pinned to the bottom-right corner, 63 dp above the bottom edge;
        // it starts GONE and showStreamView reveals it after the first local frame.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(rootView.getContext(), 106), ScreenUtils.dp2px(rootView.getContext(), 80));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = ScreenUtils.dp2px(rootView.getContext(), 63);
        streamView.setLayoutParams(params);
        streamView.setVisibility(View.GONE);
    }

    /**
     * 本地视频首帧到达后显示本地预览
     */
    public void showStreamView() {
        if (streamView != null) {
            streamView.setVisibility(View.VISIBLE);
        }
    }

    public void refreshConnectStatus() {
        if (microphoneView != null) {
            microphoneView.showNotInvited();
        }
    }

    /**
     * 接受邀请
     */
    public void acceptStage() {
        // Both permissions decide the stream type: camera and record-audio granted gives
        // VIDEO_AUDIO and the log value audio_video, while, for example, camera denied with audio
        // granted gives AUDIO_ONLY and only_audio. microphoneView must be non-null here, since its
        // userId is read without a check.
        boolean hasCamera = PermissionChecker2.hasAllPermissions(getActivity(), new String[]{"android.permission.CAMERA"});
        boolean hasAudio = PermissionChecker2.hasAllPermissions(getActivity(), new String[]{"android.permission.RECORD_AUDIO"});
        LoginCourseData loginData = LiveRoomState.courseData;
        final String userHeadImgUrl = loginData.avatarUrl;
        final String userHeadImgName = loginData.nickname;
        //告诉老师我接受邀请
        LiveSocketManager.INSTANCE.smallStoveGiveAuthReq(microphoneView.userId, (hasAudio && hasCamera) ? STREAM_TYPE.VIDEO_AUDIO : STREAM_TYPE.AUDIO_ONLY,
                userHeadImgUrl, userHeadImgName);

        LiveLogReporter.logTrack(EventType.PUBLIC_CLASS_STAGE_USER_STAGE_UP, microphoneView.userId,
                (hasAudio && hasCamera) ? "audio_video" : "only_audio");
    }

    public void startPublishing() {
        if (RtcEngineHolder.getEngine() != null) {
            RtcEngineHolder.getEngine().setBroadCaster();
            // createRtcView may return null; then no view is added and nothing is logged, yet the
            // canvas and media calls below still run with the null view.
            streamView = RtcEngineHolder.getEngine().createRtcView(rtcItem);
            if (streamView != null) {
                addStreamView();
                LiveLogReporter.logTrack(EventType.PUBLIC_CLASS_STAGE_LOCAL_STREAM, LiveRoomState.liveController.stageId);
                LiveLogReporter.logTrack(EventType.PUBLIC_CLASS_STAGE_PUBLISH, LiveRoomState.liveController.stageId);
            }
            // With recordingEnabled set, only audio is enabled on the engine; otherwise video is
            // enabled.
            RtcEngineHolder.getEngine().prepareVideoCanvas(rtcItem, streamView);
            //录制开启与否决定推流方式
            if (LiveRoomState.liveController.recordingEnabled) {
                RtcEngineHolder.getEngine().enableAudio(rtcItem, streamView);
            } else {
                RtcEngineHolder.getEngine().enableVideo(rtcItem, streamView);
            }
            // After local publishing starts, the agree-connect request carries the channel id, the
            // user's id, avatar and nickname, and the stage and teacher ids from LiveRoomState.
            String className = LiveRoomState.liveController.channelId;
            LoginCourseData loginData = LiveRoomState.courseData;
            final String studentId = loginData.userId;
            final String userHeadImgUrl = loginData.avatarUrl;
            final String userHeadImgName = loginData.nickname;
            final String stageId = LiveRoomState.liveController.stageId;
            final String teacherId = LiveRoomState.liveController.teacherId;

            //向老师发送连麦请求
            LiveSocketManager.INSTANCE.smallStoveAgreeConnectReq(className, studentId, userHeadImgUrl, userHeadImgName, stageId, teacherId);

        }
    }


    /**
     * 开始推流
     */
    public void startPreview() {
        // Same setup as startPublishing, but video is always enabled and no signal is sent to the
        // teacher.
        if (RtcEngineHolder.getEngine() != null) {
            RtcEngineHolder.getEngine().setBroadCaster();
            streamView = RtcEngineHolder.getEngine().createRtcView(rtcItem);
            if (streamView != null) {
                addStreamView();
                LiveLogReporter.logTrack(EventType.PUBLIC_CLASS_STAGE_LOCAL_STREAM, LiveRoomState.liveController.stageId);
                LiveLogReporter.logTrack(EventType.PUBLIC_CLASS_STAGE_PUBLISH, LiveRoomState.liveController.stageId);
            }
            RtcEngineHolder.getEngine().prepareVideoCanvas(rtcItem, streamView);
            RtcEngineHolder.getEngine().enableVideo(rtcItem, streamView);
        }
    }


    /**
     * This method and onSessionStop both just run unpublishStream for their callers.
     */
    public void stopStreaming() {
        unpublishStream();
    }

    public void onSessionStop() {
        unpublishStream();
    }

    @Override
    public void onViewBound(ViewGroup rootView) {
        super.onViewBound(rootView);
        // Must happen before any publish call, since startPublishing, startPreview and
        // unpublishStream all pass rtcItem to the engine.
        rtcItem = new RtcItemInfo();
        rtcItem.setStreamId(LiveRoomState.courseData.userId);
        rtcItem.setUserId(LiveRoomState.courseData.userId);
        //注册连麦信令
        addLifecycle(new ConnectMicMsgHandler(this));
        //注册公共监听事件
        addLifecycle(new EventDispatcher(this));

        // Registers these extra board types with the ViewGroupHolder base.
        addBoardTypes(BoardType.VOICE_READ_BOARD, BoardType.VOICE_SCORE_BOARD,
                BoardType.STAR_ANSWER_LINE_BOARD);
    }


    //连麦界面关闭的时候
    @Override
    public void close() {
        hideConnectView();
    }

    /**
     * 检查权限后展示邀请
     */
    public void showInviteDialog(String studentId) {
        // Replaces any current view; the new one is not bound or given a close listener here and
        // is only used to run checkClassPermission.
        hideConnectView();
        microphoneView = new ConnectMicrophoneView(rootView.getContext(), studentId);
        microphoneView.checkClassPermission();
    }

    /**
     * 展示等待视图
     */
    public void showWaitingView(String studentId) {
        // Unlike showInviteDialog, the new view is bound and laid out and gets this controller as
        // its close listener, so its close button and timer reach close().
        hideConnectView();
        microphoneView = new ConnectMicrophoneView(rootView.getContext(), studentId);
        onGroupBound(microphoneView);
        microphoneView.refreshLayout();
        microphoneView.setOpenClassConnectMirophoneViewListener(this);
    }

    @Override
    public void onSignal() {
        hideConnectView();
    }

    @Override
    public void release() {
        // Streams are stopped after the base release has run.
        super.release();
        stopStreaming();
    }


    @Override
    public void removeAllViews(boolean isAnimated) {
        // Unpublish runs before the view teardown; the hideConnectView call then finds streamView
        // null and only repeats the role reset and the request clearing.
        unpublishStream();
        hideConnectView();

        super.removeAllViews(isAnimated);
    }

    @Override
    public void onLayoutLoaded(CourseActivityLayoutData layoutData) {
        // A new layout stops publishing only while an invitation view exists; the view itself
        // stays in place.
        if (microphoneView != null) {
            unpublishStream();
        }
    }
}
