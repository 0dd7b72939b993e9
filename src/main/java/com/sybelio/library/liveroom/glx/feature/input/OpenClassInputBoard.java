/*
 * Board holder for the open-class chat input. When it is bound to a non-null root view, it creates
 * an OpenClassInputView from that root's context and passes it to onGroupBound. getName reports
 * INPUT_BOARD whatever board type the constructor received.
 */
package com.sybelio.library.liveroom.glx.feature.input;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;

public class OpenClassInputBoard extends ViewGroupHolder {
	public OpenClassInputBoard(Context context, BoardType boardType) {
		super(context, boardType);
	}

	@Override
	public String getName() {
		return BoardType.INPUT_BOARD.name();
	}

	@Override
	public void onViewBound(ViewGroup rootView) {
		super.onViewBound(rootView);
		if (rootView != null) {
			OpenClassInputView view = new OpenClassInputView(rootView
					.getContext());
			onGroupBound(view);
		}
	}
}
