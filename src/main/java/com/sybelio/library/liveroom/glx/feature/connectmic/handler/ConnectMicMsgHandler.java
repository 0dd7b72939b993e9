/*
 * Routes connect-mic socket messages and numbered events to a ConnectMicrophoneController, and
 * keeps shared room state in LiveRoomState.liveController in step. Socket messages arrive in
 * onTargetMessage. Four of its branches return early when the environment lacks WebRTC support,
 * and each of those casts the payload with castOrNull, dropping it on a type mismatch. The
 * invitation and connect-request messages set roomMode to PUBLIC_SCHOOL. The later join-success
 * event 60106 reads roomMode to choose between starting a preview and publishing, so the order in
 * which these arrive decides which path runs. onBound subscribes to exactly the message types and
 * events that the two switches handle.
 */
package com.sybelio.library.liveroom.glx.feature.connectmic.handler;

import android.content.Context;

import com.squareup.wire.Message;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.message.handler.BaseMessageDispatcher;
import com.sybelio.library.liveroom.msgroute.SocketMessageUtils;
import com.sybelio.library.liveroom.statistics.LiveLogReporter;
import com.sybelio.library.liveroom.entity.state.EventType;
import com.sybelio.library.liveroom.entity.state.SchoolType;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.glx.feature.connectmic.ConnectMicrophoneController;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolDisconnectStudentP2P;
import com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolRequestConnectStudentP2P;
import com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolRequestStudentAuthorizationBroadcast;
import com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolStopConnectBroadcast;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;
import com.sybelio.library.liveroom.impl.permission.PermissionRequestType;
import com.sybelio.library.liveroom.impl.permission.PermissionUtil;

/**
 * 连麦Socket/Event消息处理
 */
public class ConnectMicMsgHandler extends BaseMessageDispatcher<ConnectMicrophoneController> {

    public ConnectMicMsgHandler(ConnectMicrophoneController target) {
        super(target);
    }

    @Override
    public void onTargetMessage(MsgType type, ConnectMicrophoneController target, Message message, MessageEnvelope<Object> wrapper) {
        // Each case handles one subscribed socket type; any other type falls to default and is
        // ignored.
        switch (type) {
            case USER_LIST_CHANGE_BROADCAST:

                // A payload of the wrong type is ignored rather than cast.
                if (!(message instanceof ResponseMessage.UserListChangeBroadcast)) {
                    return;
                }
                ResponseMessage.UserListChangeBroadcast userListChangeBroadcast = (ResponseMessage.UserListChangeBroadcast) message;

                // Only user-list changes whose user_type is 3 refresh the connect status and hide
                // the connect view; any other user_type leaves the UI unchanged.
                if (userListChangeBroadcast.user_type.intValue() != 3) {
                    return;
                }
                target.refreshConnectStatus();
                target.hideConnectView();
                break;
            case PUBLIC_SCHOOL_REQUEST_STUDENT_AUTHORIZATION_BROADCAST:
                // Without WebRTC support the invitation is dropped before any shared state
                // changes.
                if (!LiveRoomState.envConfig.isEnvSupportWebRtc())
                    return;

                PublicSchoolRequestStudentAuthorizationBroadcast brocast
                        = SocketMessageUtils.castOrNull(message, PublicSchoolRequestStudentAuthorizationBroadcast.class);
                if (brocast == null) {
                    return;
                }
                // roomMode is set to PUBLIC_SCHOOL before the invite dialog opens, and event 60106
                // later reads it to publish rather than preview.
                LiveRoomState.liveController.roomMode = SchoolType.PUBLIC_SCHOOL;
                if (target != null) {
                    target.showInviteDialog(brocast.stage_id);
                }
                break;
            case PUBLIC_SCHOOL_REQUEST_CONNECT_STUDENT_P2P:
                if (!LiveRoomState.envConfig.isEnvSupportWebRtc())
                    return;

                // When the stage id is missing, the current session is stopped first, but handling
                // continues and the new request is still stored below.
                if (LiveRoomState.liveController.isStageIdMissing()) {
                    target.onSessionStop();
                }
                PublicSchoolRequestConnectStudentP2P message1 = SocketMessageUtils.castOrNull(message, PublicSchoolRequestConnectStudentP2P.class);
                if (message1 == null) {
                    return;
                }
                LiveRoomState.liveController.roomMode = SchoolType.PUBLIC_SCHOOL;
                if (target != null) {
                    target.hideConnectView();
                }
                // The request is stored and isRejoinPending is raised before permissions are
                // requested, so both are already set when the permission request starts.
                LiveRoomState.liveController.updateConnectRequest(message1);
                LiveRoomState.liveController.isRejoinPending = true;


                // Sends empty message 2001, the same one ContinueRightFeature.showCount sends. It
                // then requests permissions, picking the audio-check variant when recordingEnabled
                // is true, and finally logs a tracking event carrying the request's stage_id.
                MessageDispatcher.getDefaultDispatch().sendEmptyMessage(2001);
                // 权限申请
                PermissionUtil.requestPermission(LiveRoomState.getActivity(),
                        LiveRoomState.liveController.recordingEnabled ?
                                PermissionRequestType.ALL_SMALL_STOVE_FORCE_AUDIO_CHECK :
                                PermissionRequestType.ALL_SMALL_STOVE_FORCE_CHECK);

                // 埋点
                LiveLogReporter.logTrack(EventType.PUBLIC_CLASS_STAGE_CHECK_MEDIA, message1.stage_id);

                break;
            // This response has no WebRTC gate or payload check; it only asks the controller to
            // notify its child boards.
            case PUBLIC_SCHOOL_STUDENT_GIVE_AUTHORIZATION_RES:
                if (target != null) {
                    target.notifyChildBoards();
                }
                break;
            // A per-student disconnect and the stop broadcast below run the same teardown: stop
            // the session, then hide the connect view.
            case PUBLIC_SCHOOL_DISCONNECT_STUDENT_P2P:
                if (!LiveRoomState.envConfig.isEnvSupportWebRtc())
                    return;

                PublicSchoolDisconnectStudentP2P disconnect = SocketMessageUtils.castOrNull(message, PublicSchoolDisconnectStudentP2P.class);
                if (disconnect == null) {
                    return;
                }
                if (target != null) {
                    target.onSessionStop();
                    target.hideConnectView();
                }
                break;
            case PUBLIC_SCHOOL_STOP_CONNECT_BROADCAST:
                if (!LiveRoomState.envConfig.isEnvSupportWebRtc())
                    return;
                PublicSchoolStopConnectBroadcast stopBroacast = SocketMessageUtils.castOrNull(message, PublicSchoolStopConnectBroadcast.class);
                if (stopBroacast == null) {
                    return;
                }
                if (target != null) {
                    target.onSessionStop();
                    target.hideConnectView();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onTargetEvent(int event, ConnectMicrophoneController target, Object data, MessageEnvelope<Integer> msgWrapper) {
        // Events are plain integers registered in onBound, and these cases mirror that
        // registration list.
        switch (event) {
            // Events 60200 and 60164 both lead to acceptStage.
            case 60200:
                if (target != null) {
                    target.acceptStage();
                }
                break;
            case 60106://加入RTC房间成功
                LiveLog.d(ConnectMicMsgHandler.class.getSimpleName() + " " + "EVENT_MESSAGE_JOIN_RTC_CHANNEL_SUCCESS");
                // roomMode decides the path. A public-school room whose stage id is missing stops
                // here without publishing, NORMAL starts a preview, PUBLIC_SCHOOL publishes, and
                // any other mode does nothing.
                SchoolType schoolType = LiveRoomState.liveController.roomMode;

                if (schoolType == SchoolType.PUBLIC_SCHOOL && LiveRoomState.liveController.isStageIdMissing()) {
                    return;
                }

                if (schoolType == SchoolType.NORMAL) {
                    if (target != null) {
                        target.startPreview();
                    }
                } else if (schoolType == SchoolType.PUBLIC_SCHOOL) {
                    if (target != null) {
                        target.startPublishing();
                    }
                }
                break;
            case 60164:
                if (target != null) {
                    target.acceptStage();
                }
                break;
            case 60138:
                if (target != null) {
                    target.showStreamView();
                }
                break;
            // On this event, logged as an RTC thread error, the controller unpublishes its stream.
            case 60135:
                LiveLog.d(ConnectMicMsgHandler.class.getSimpleName() + " " + "EVENT_MESSAGE_RTC_THREAD_ERROR");

                SchoolType roomMode = LiveRoomState.liveController.roomMode;
                target.unpublishStream();

                break;
            default:
                break;
        }
    }

    /**
     * Subscribes to the six socket types and registers the five events that the two switches
     * handle.
     */
    @Override
    public void onBound(Context mContext) {
        // 注意加入需要监听消息

        MessageDispatcher.getDefaultObserver().subscribe(this,
                MsgType.USER_LIST_CHANGE_BROADCAST,
                MsgType.PUBLIC_SCHOOL_REQUEST_STUDENT_AUTHORIZATION_BROADCAST,
                MsgType.PUBLIC_SCHOOL_STUDENT_GIVE_AUTHORIZATION_RES,
                MsgType.PUBLIC_SCHOOL_REQUEST_CONNECT_STUDENT_P2P,
                MsgType.PUBLIC_SCHOOL_DISCONNECT_STUDENT_P2P,
                MsgType.PUBLIC_SCHOOL_STOP_CONNECT_BROADCAST);

        // 注册Event
        registerListeners(60106, 60135, 60138, 60200, 60164);
    }

}
