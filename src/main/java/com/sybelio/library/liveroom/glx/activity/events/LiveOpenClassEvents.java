/*
 * Routes dispatcher event codes and socket messages to LiveOpenClassActivity and to the shared
 * live controller in LiveRoomState. onBound registers three event codes for onTargetEvent and
 * subscribes four message types for onTargetMessage. Live status broadcasts, user list broadcasts
 * and teacher list responses update the teacher's online state, and they send code 60147 when that
 * state changes. Config responses reset line switching and presence, then either request the
 * teacher list or mark the teacher as gone. The owned ConfigLoading reports its duration back
 * through onReport and is destroyed in unbind.
 */
package com.sybelio.library.liveroom.glx.activity.events;

import android.content.Context;

import com.squareup.wire.Message;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.common.utils.system.CourseToolSupport;
import com.sybelio.library.liveroom.loading.ConfigLoading;
import com.sybelio.library.liveroom.entity.state.OnlineStatus;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.glx.activity.LiveOpenClassActivity;
import com.sybelio.library.liveroom.glx.socket.kodec.ChangeLiveStatus;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveConfig;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveStatus;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;
import com.sybelio.library.liveroom.http.DownloadTools;
import com.sybelio.library.liveroom.message.handler.BaseMessageDispatcher;
import com.sybelio.library.liveroom.line.LineSwitchManager;
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager;
import com.sybelio.library.liveroom.course.config.LiveRoomState;

public class LiveOpenClassEvents extends BaseMessageDispatcher<LiveOpenClassActivity> implements ConfigLoading.Callback {
    private static final String TAG = "LiveClassActivityEvent";
    /**
     * Created with this instance as its callback, so its results arrive in onReport; it belongs to
     * this dispatcher and is released in unbind.
     */
    private final ConfigLoading configLoading = new ConfigLoading(this);

    public LiveOpenClassEvents(LiveOpenClassActivity activity) {
        super(activity);
    }

    @Override
    public void onReport(int minutes) {
        // Stores the minutes delivered by ConfigLoading in the session config.
        LiveRoomState.sessionConfig.setReportDuration(minutes);
    }

    @Override
    public void unbind() {
        super.unbind();
        // Runs after the base unbind and releases the loader owned by this instance.
        configLoading.onDestory();
    }

    @Override
    public void onTargetEvent(int code, LiveOpenClassActivity activity, Object obj, MessageEnvelope<Integer> msg) {
        // Each code triggers one activity action. Only code 114 uses obj, which must be a String
        // URL or the cast throws.
        switch (code) {
            case 114:
                activity.openUrlAndFinish((String) obj);
                break;
            case 206:
                activity.hideSystemUi();
                break;
            case 70039:
                activity.showExitDialog();
                break;
            default:
                break;
        }

    }

    @Override
    public void onTargetMessage(MsgType msgType, LiveOpenClassActivity activity, final Message msg, final MessageEnvelope<Object> msgBox) {
        switch (msgType) {
            case LIVE_STATUS_CHANGE_BROADCAST:
                if (msg instanceof ChangeLiveStatus) {
                    ChangeLiveStatus changeLiveStatus = (ChangeLiveStatus) msg;
                    // Converts the message's status enum through its int value into the local
                    // LiveStatus.
                    LiveStatus currentLiveStatus = LiveStatus.fromValue(changeLiveStatus.status.getValue());
                    // Only a real change stores the status and sends 60147, so a repeated
                    // broadcast of the same status sends nothing.
                    if (!LiveRoomState.liveController.liveStatus.equals(currentLiveStatus)) {
                        LiveRoomState.liveController.liveStatus = currentLiveStatus;
                        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60147);
                    }
                    // Stop calls sendNextClazzUrl even when the status did not change.
                    if (LiveStatus.LIVE_STATUS_STOP.equals(currentLiveStatus)) {
                        LiveRoomState.liveController.sendNextClazzUrl();
                    }
                    // Download speed is limited only while the live is started. With status START
                    // and a speedLimit of 500, the limit is 500; any other status sets it to 0.
                    DownloadTools.INSTANCE.setLimitSpeed(LiveStatus.LIVE_STATUS_START.equals(currentLiveStatus) ?
                            LiveRoomState.courseData.speedLimit : 0L);
                }
                break;
            case USER_LIST_CHANGE_BROADCAST:
                if (msg instanceof ResponseMessage.UserListChangeBroadcast) {
                    ResponseMessage.UserListChangeBroadcast userListChange = (ResponseMessage.UserListChangeBroadcast) msg;
                    // Only entries with user_type 3 affect presence; all other users are ignored.
                    if (userListChange.user_type == 3) {
                        if (ResponseMessage.UserListChangeBroadcast.ChangeType.ENTER_ROOM.equals(userListChange.change_type)) {
                            LiveRoomState.liveController.onUserEnter();
                            // onUserEnter always runs, but 60147 is sent only while the live is
                            // neither not started nor stopped.
                            if (LiveRoomState.liveController.liveStatus != LiveStatus.LIVE_STATUS_NOT_START && LiveRoomState.liveController.liveStatus != LiveStatus.LIVE_STATUS_STOP) {
                                MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60147);
                            }
                        } else if (ResponseMessage.UserListChangeBroadcast.ChangeType.LEAVE_ROOM.equals(userListChange.change_type)) {
                            LiveRoomState.liveController.onUserLeave();
                            if (LiveRoomState.liveController.liveStatus != LiveStatus.LIVE_STATUS_NOT_START && LiveRoomState.liveController.liveStatus != LiveStatus.LIVE_STATUS_STOP) {
                                MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60147);
                            }
                        }
                    }
                }
                break;
            case GET_LIVE_CONFIG_RES:
                if (msg instanceof LiveConfig) {
                    // This reads the live controller's liveConfig; msg itself is only
                    // type-checked.
                    LiveRoomState.supportConfig.setSupportAssistandUpState(CourseToolSupport.changeBooleanToBool(LiveRoomState.liveController.liveConfig.is_assistant_stage_enabled));

                    // The disable call comes after the set, so its effect is what stands when code
                    // 303 is sent.
                    LiveRoomState.supportConfig.disableSupportAssistandUpState();
                    MessageDispatcher.getDefaultDispatch().sendEmptyMessage(303);

                    // Presence is reset to NONE. Because NONE is neither OFFLINE nor ONLINE, the
                    // presence checks that follow always fire their transition and send 60147.
                    LiveRoomState.liveController.onlineState = OnlineStatus.NONE;
                    LiveRoomState.liveController.roomState = OnlineStatus.NONE;
                    // Streams are replaced after the reset and before restoreSavedLine, so the
                    // saved line is restored against the new stream list.
                    LineSwitchManager.getInstance().reset();
                    LineSwitchManager.getInstance().setStreams(LiveRoomState.liveController.liveConfig.stream_items);
                    LiveRoomState.liveController.scheduleNextClazzUrl();
                    LineSwitchManager.getInstance().restoreSavedLine();

                    MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60181);
                    configLoading.loadFaceConfig(LiveRoomState.sessionConfig.logical_short_base_url);
                    // With state bit 0 set, presence is decided later when
                    // GET_TEACHER_ONLINE_LIST_RES arrives; otherwise the teacher is treated as
                    // having left.
                    if (LiveRoomState.liveController.hasStateBit(0)) {
                        LiveSocketManager.INSTANCE.getTeacherOnlineList();
                    } else {
                        if (!OnlineStatus.OFFLINE.equals(LiveRoomState.liveController.onlineState)) {
                            LiveRoomState.liveController.onUserLeave();
                            MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60147);
                        }
                    }
                }
                break;
            case GET_TEACHER_ONLINE_LIST_RES:
                if (msg instanceof ResponseMessage.GetTeacherOnlineList) {
                    ResponseMessage.GetTeacherOnlineList teacherOnlineList = (ResponseMessage.GetTeacherOnlineList) msg;
                    LiveRoomState.liveController.userList = teacherOnlineList.users;
                    // An empty list triggers leave unless already OFFLINE, and a non-empty list
                    // triggers enter unless already ONLINE, so 60147 fires only on a transition.
                    if (LiveRoomState.liveController.userList.isEmpty()) {
                        if (!OnlineStatus.OFFLINE.equals(LiveRoomState.liveController.onlineState)) {
                            LiveRoomState.liveController.onUserLeave();
                            MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60147);
                        }
                    } else if (!teacherOnlineList.users.isEmpty() && !OnlineStatus.ONLINE.equals(LiveRoomState.liveController.onlineState)) {
                        LiveRoomState.liveController.onUserEnter();
                        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60147);
                    }

                    // consumeUserActiveResume comes last, so it is called, and its flag consumed,
                    // only when the live is started and the teacher is online.
                    if ((LiveStatus.LIVE_STATUS_START == LiveRoomState.liveController.liveStatus)
                            && (OnlineStatus.ONLINE == LiveRoomState.liveController.onlineState)
                            && LiveRoomState.consumeUserActiveResume()) {
                        LiveSocketManager.INSTANCE.studentReportBackLiveReq();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBound(Context context) {
        // Codes registered here must match the cases in onTargetEvent.
        MessageDispatcher.getDefaultDispatch().register(this,
                114,
                70039,
                206);
        // These message types must match the switch cases in onTargetMessage; a type that is not
        // subscribed never reaches it.
        MessageDispatcher.getDefaultObserver().subscribe(this,
                MsgType.LIVE_STATUS_CHANGE_BROADCAST,
                MsgType.USER_LIST_CHANGE_BROADCAST,
                MsgType.GET_LIVE_CONFIG_RES,
                MsgType.GET_TEACHER_ONLINE_LIST_RES
        );
    }
}
