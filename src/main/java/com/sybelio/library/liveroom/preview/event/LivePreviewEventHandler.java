/*
 * Routes the numeric events registered in onBound to the open-class live preview view. Two codes
 * replay the current stream. Two WebRTC codes act only when their user id matches a local id. One
 * code forwards the live status held in LiveRoomState, and one captures a screenshot.
 */
package com.sybelio.library.liveroom.preview.event;

import android.content.Context;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.event.presenter.EventPresenter;
import com.sybelio.library.liveroom.glx.feature.preview.live.OpenClassLivePreviewView;

/**
 * The type Live preview event handler.
 */
public class LivePreviewEventHandler extends EventPresenter<OpenClassLivePreviewView> {


	/**
	 * Instantiates a new Live preview event handler.
	 *
	 * @param componentViewHolder the component view holder
	 */
	public LivePreviewEventHandler(OpenClassLivePreviewView componentViewHolder) {
		super(componentViewHolder);
	}

	@Override
	public void onEvent(int type, OpenClassLivePreviewView componentViewHolder, Object o, MessageEnvelope<Integer> messageEnvelope) {
		switch (type) {
			case 2011: {
				componentViewHolder.playCurrentStream();
				break;
			}
			case 2012: {
				componentViewHolder.playCurrentStream();
				break;
			}
			case 60138: {
				LiveLog.d(LivePreviewEventHandler.class.getSimpleName() + " EVENT_MESSAGE_RTC_USER_RENDER_VIDEO");
				// The two WebRTC cases return early when the environment lacks WebRTC support.
				if (!LiveRoomState.envConfig.isEnvSupportWebRtc()) {
					return;
				}
				String userId = (String) o;
				// The id is matched against LiveRoomState.courseData.userId; an event for any
				// other id does nothing.
				if (userId.equals(LiveRoomState.courseData.userId) && componentViewHolder != null) {
					componentViewHolder.handleBufferStart();
				}
				break;
			}
			case 60137: {
				LiveLog.d(LivePreviewEventHandler.class.getSimpleName() + " RTC_USER_PREPARED_VIDEO");
				if (!LiveRoomState.envConfig.isEnvSupportWebRtc()) {
					return;
				}
				String rtcUserId = (String) o;
				// Here the sender is compared with the live controller's channelId, not the course
				// user id; if there is no channelId yet, the event is dropped.
				String localRtcUserId = LiveRoomState.liveController.channelId;
				if (localRtcUserId == null) {
					return;
				}
				if (rtcUserId.equals(localRtcUserId) && componentViewHolder != null) {
					componentViewHolder.startRtc();
				}
				break;
			}
			case 60147: {
				if (componentViewHolder != null) {
					LiveLog.d(LivePreviewEventHandler.class.getSimpleName() + " EVENT_MESSAGE_LOCAL_LIVE_STATUS_CHANGE_BROADCAST");
					// The status comes from the shared LiveRoomState, not from the event payload.
					componentViewHolder.onLiveStatusChanged(LiveRoomState.liveController.liveStatus);
				}
				break;
			}

			case 60183: {
				if (componentViewHolder != null) {
					componentViewHolder.captureScreenshot();
				}
				break;
			}
			default:
				break;
		}

	}

	@Override
	public void onBound(Context context) {
		// The six ids registered across these two calls are the six cases that onEvent handles.
		registerEvents(60137, 60138);
		registerEvents(new int[]{2011, 2012, 60147, 60183});
	}
}
