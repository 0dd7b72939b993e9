/*
 * Board holder for the course navigation bar. On bind it adds an EventDispatcher lifecycle for
 * itself and, given a non-null root view, creates and binds a CourseNavView.
 */
package com.sybelio.library.liveroom.glx.feature.nav;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.PlaybackListener;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.entity.meta.CourseVideoType;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;

public class CourseNavBoard extends ViewGroupHolder implements
		PlaybackListener {

	private CourseNavView navView = null;

	public CourseNavBoard(Context context, BoardType boardType) {
		super(context, boardType);
	}

	@Override
	public String getName() {
		return BoardType.NAV_BOARD.name();
	}

	@Override
	public void onViewBound(ViewGroup rootView) {
		super.onViewBound(rootView);
		addLifecycle(new EventDispatcher(this));
		if (rootView != null) {
			navView = new CourseNavView(rootView.getContext());
			onGroupBound(navView);
		}
	}

	@Override
	public void onPlayback(CourseActivityLayoutData layoutData, boolean isPlayback) {
		// Acts only on a playback event while the course type is OPEN_CLASS_LIVE. The current
		// view, if any, is passed to attachGroup. A new CourseNavView is then built from the
		// root's context, hidden, bound and switched to the event's layout data.
		if (isPlayback && CourseVideoType.OPEN_CLASS_LIVE.equals(LiveRoomState.getCourseVideoType())) {
			if (null != navView) {
				attachGroup(navView);
			}
            navView = new CourseNavView(rootView.getContext());
			navView.onHideLayout();
			onGroupBound(navView);
			navView.onSwitch(layoutData);
		}
	}
}
