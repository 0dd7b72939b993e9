/*
 * Board holder for the chat pane that, once its root view is bound, picks its content view from
 * the course video type in LiveRoomState: a live chat view for open-class live, a playback info
 * view for open-class playback, and none for any other type. A SecondPaneLayoutStrategy lifecycle
 * is then attached to this holder.
 */
package com.sybelio.library.liveroom.chat;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.layout2.SecondPaneLayoutStrategy;
import com.sybelio.library.liveroom.entity.meta.CourseVideoType;
import com.sybelio.library.liveroom.glx.feature.info.live.OpenClassLiveChatView;
import com.sybelio.library.liveroom.glx.feature.info.playback.OpenClassPlaybackInfoView;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;

/**
 * The Chat board feature.
 */
public class ChatBoardFeature extends ViewGroupHolder {

	/**
	 * Instantiates a new Chat board feature.
	 *
	 * @param context   the context
	 * @param boardType the board type
	 */
	public ChatBoardFeature(Context context, BoardType boardType) {
		super(context, boardType);
	}

	/**
	 * Reports the chat board name whatever BoardType was passed to the constructor.
	 */
	@Override
	public String getName() {
		return BoardType.CHAT_BOARD.name();
	}

	@Override
	public void onViewBound(final ViewGroup root) {
		super.onViewBound(root);

		if (root != null) {
			if (CourseVideoType.OPEN_CLASS_LIVE.equals(LiveRoomState.getCourseVideoType())) {
				onGroupBound(new OpenClassLiveChatView(root.getContext()));
			} else if (CourseVideoType.OPEN_CLASS_PLAYBACK.equals(LiveRoomState.getCourseVideoType())) {
				onGroupBound(new OpenClassPlaybackInfoView(root.getContext()));
			}
		}

		// Added even when root is null or neither video type matched, so the layout lifecycle is
		// registered on every bind.
		addLifecycle(new SecondPaneLayoutStrategy(this));
	}
}
