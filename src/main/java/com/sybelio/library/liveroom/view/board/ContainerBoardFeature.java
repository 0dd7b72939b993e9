/*
 * Board named CONTAINER_BOARD. Once its view is bound, it adds a CenterLayoutStrategy, whose
 * constructor immediately sizes and centres the holder's first group to the landscape screen size.
 */
package com.sybelio.library.liveroom.view.board;

import android.view.ViewGroup;

import com.sybelio.library.liveroom.view.layout.CenterLayoutStrategy;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;

public class ContainerBoardFeature extends BoardFeature {

    public ContainerBoardFeature(ViewGroup rootView) {
        super(rootView);
    }

    @Override
    public String getName() {
        return BoardType.CONTAINER_BOARD.name();
    }

    @Override
    public void onViewBound(ViewGroup view) {
        super.onViewBound(view);
        addLifecycle(new CenterLayoutStrategy(this));
    }
}
