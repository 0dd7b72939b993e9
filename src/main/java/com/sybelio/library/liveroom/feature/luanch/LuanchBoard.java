/*
 * Board that, once bound to a non-null display layer, creates the launch video view with that
 * layer's context and hands it to onGroupBound; getName always returns the LUANCH_BOARD name
 * regardless of the board type passed in.
 */
package com.sybelio.library.liveroom.feature.luanch;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;

public class LuanchBoard extends ViewGroupHolder {
    public LuanchBoard(Context context, BoardType boardType) {
        super(context, boardType);
    }

    @Override
    public String getName() {
        return BoardType.LUANCH_BOARD.name();
    }

    @Override
    public void onViewBound(ViewGroup displayLayer) {
        super.onViewBound(displayLayer);

        if (displayLayer != null) {
            // 启动视频广告。
            onGroupBound(new LuanchVideoView(displayLayer.getContext()));
        }
    }
}
