/*
 * Turns player messages, keyed by the PlayerMessageCodes constants, into actions on the
 * PlayerController passed to dispatch. First-screen and buffering messages become PlayerEvent
 * broadcasts, the error codes call recovery or notification on the controller, and
 * MSG_PLAYING_CHECK drives a progress poll that reschedules itself. Every branch runs inside one
 * try block, so an exception goes to ExceptionExecute instead of leaving the handler.
 */
package com.sybelio.library.liveroom.player.message;

import android.os.Message;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.ExceptionExecute;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.core.player.PlayerEvent;
import com.sybelio.library.liveroom.core.player.EventDispatcher;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.player.control.PlayerController;
import com.sybelio.library.liveroom.playback.PlayCommand;
import com.sybelio.library.liveroom.impl.handler.ThreadedWeakTask;

/**
 * 播放器的消息处理，用于通知外界当前播放行为的状态.
 */
public class PlayerMessageHandler extends ThreadedWeakTask<PlayerController> {

	/**
	 * Instantiates a new Player message handler.
	 *
	 * @param target   the target
	 * @param mainLoop the main loop
	 */
	public PlayerMessageHandler(PlayerController target, boolean mainLoop) {
		super(target, mainLoop);
	}

	@Override
	public void dispatch(Message msg, PlayerController controller) {

		try {
			switch (msg.what) {
				case PlayerMessageCodes.MSG_FIRST_SCREEN:
					if (LiveRoomState.supportConfig.isSupportPlayerLog()) {
						LiveLog.e("PlayTrack", "");
					}
					EventDispatcher.getInstance().dispatch(PlayerEvent.FIRST_SCREEN);
					break;
				case PlayerMessageCodes.MSG_BUFFER_LOADING:
					if (LiveRoomState.supportConfig.isSupportPlayerLog()) {
						LiveLog.e("PlayTrack", "");
					}
					EventDispatcher.getInstance().dispatch(PlayerEvent.BUFFER_LOADING);
					break;
				case PlayerMessageCodes.MSG_PLAY_ERROR:
					if (LiveRoomState.supportConfig.isSupportPlayerLog()) {
						LiveLog.e("PlayTrack", "MSG_PLAY_ERROR !!!");
					}
					// A plain error goes through the controller's network check and recovery;
					// MSG_PLAY_ERROR_IMMEDIATE instead notifies the error at once.
					controller.checkNetworkAndRecover();
					break;
				case PlayerMessageCodes.MSG_PLAY_ERROR_IMMEDIATE:
					//播放错误立即通知
					if (LiveRoomState.supportConfig.isSupportPlayerLog()) {
						LiveLog.e("PlayTrack", "MSG_PLAY_ERROR_IMMEDIATE !!!");
					}
					controller.notifyPlayError();
					break;
				case PlayerMessageCodes.MSG_PLAY_ERROR_INFO:
					// msg.obj must be a PlayCommand; any other object throws ClassCastException,
					// which the catch below handles.
					controller.handleAction((PlayCommand) msg.obj);
					break;
				case PlayerMessageCodes.MSG_PREVIEW_RESET:
					// Posts live dispatcher message 2012, the same number LivePreviewEventHandler
					// registers and answers with playCurrentStream.
					MessageDispatcher.getLiveDispatch().sendEmptyMessage(2012);
					break;
				case PlayerMessageCodes.MSG_PLAYING_CHECK:
					// Polls every 400 ms while playing. Each pass checks progress and posts the
					// next check, so the loop ends on the first pass that finds the controller not
					// playing.
					if (controller.isPlaying()) {
						controller.checkPlaybackProgress();
						sendEmptyMessageDelayed(PlayerMessageCodes.MSG_PLAYING_CHECK, 400L);
					}

					break;
				default:
					break;
			}

		} catch (Exception e) {
			ExceptionExecute.process(e);
		}
	}
}
