/*
 * Board that reports STATUS_BOARD as its name and passes its root view as both root and container.
 */
package com.sybelio.library.liveroom.view.board;

import android.view.ViewGroup;

import com.sybelio.library.liveroom.manager.feature.base.BoardType;

public class StatusBoardFeature extends BoardFeature {


    public StatusBoardFeature(ViewGroup rootView) {
        super(rootView);
    }

    @Override
    public String getName() {
        return BoardType.STATUS_BOARD.name();
    }
}
