/*
 * Handles socket messages for the open-class live preview view and subscribes in onBound to three
 * MsgType values on the default observer. A user-list change whose user_type is 3 and whose change
 * type is LEAVE_ROOM calls isStopped on the view. The two disconnect and stop-connect types both
 * stop the view's RTC when the environment supports WebRTC.
 */
package com.sybelio.library.liveroom.preview.event;

import android.content.Context;

import com.squareup.wire.Message;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.message.handler.TypedMessageDispatcher;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.glx.feature.preview.live.OpenClassLivePreviewView;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;

/**
 * 预览模块的消息处理.
 */
public class LivePreviewMessageHandler extends TypedMessageDispatcher<OpenClassLivePreviewView> {

	/**
	 * Instantiates a new Live preview message handler.
	 *
	 * @param target the target
	 */
	public LivePreviewMessageHandler(OpenClassLivePreviewView target) {
		super(target);
	}

	@Override
	public void onTargetMessage(MsgType type, OpenClassLivePreviewView target, Message message,
	                               MessageEnvelope<Object> envelope) {
		switch (type) {

			case USER_LIST_CHANGE_BROADCAST: {
				// The instanceof check guards the cast, so a payload of another class under this
				// type is skipped.
				if (message instanceof ResponseMessage.UserListChangeBroadcast) {
					ResponseMessage.UserListChangeBroadcast userListChange = (ResponseMessage.UserListChangeBroadcast) message;
					if (userListChange.user_type == 3 && ResponseMessage.UserListChangeBroadcast.ChangeType.LEAVE_ROOM.equals(userListChange.change_type)) {
						target.isStopped();
					}
				}
				break;
			}

			// Both message types share the same handling.
			case PUBLIC_SCHOOL_DISCONNECT_STUDENT_P2P:
			case PUBLIC_SCHOOL_STOP_CONNECT_BROADCAST:
				LiveLog.d(LivePreviewMessageHandler.class.getSimpleName() + " EVENT_PUBLIC_CLASS_STOP_STAGE_UP_BROADCAST");
				// When WebRTC is unsupported, the method returns before touching the view.
				if (!LiveRoomState.envConfig.isEnvSupportWebRtc()) {
					return;
				}
				if (target != null) {
					target.stopRtc();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onBound(Context context) {
		MessageDispatcher.getDefaultObserver().subscribe(this,
				MsgType.PUBLIC_SCHOOL_DISCONNECT_STUDENT_P2P,
				MsgType.PUBLIC_SCHOOL_STOP_CONNECT_BROADCAST,
				MsgType.USER_LIST_CHANGE_BROADCAST
		);
	}
}
