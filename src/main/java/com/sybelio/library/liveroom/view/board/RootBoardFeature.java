/*
 * Board that reports ROOT_BOARD as its name and keeps BoardFeature's empty view binding.
 */
package com.sybelio.library.liveroom.view.board;

import android.view.ViewGroup;

import com.sybelio.library.liveroom.manager.feature.base.BoardType;

public class RootBoardFeature extends BoardFeature {

    public RootBoardFeature(ViewGroup rootView) {
        super(rootView);
    }

    @Override
    public String getName() {
        return BoardType.ROOT_BOARD.name();
    }
}
