/*
 * Board feature for the interaction board container, named by its BoardType enum constant. Once
 * its view is bound, the base binding runs first and then a CenterLayoutStrategy is attached as a
 * lifecycle.
 */
package com.sybelio.library.liveroom.feature.board;

import android.view.ViewGroup;

import com.sybelio.library.liveroom.view.layout.CenterLayoutStrategy;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.view.board.BoardFeature;

public class InteractionBoardFeature extends BoardFeature {

    public InteractionBoardFeature(ViewGroup v) {
        super(v);
    }

    @Override public String getName() {
        return BoardType.CONTAINER_INTERACTION_BOARD.name();
    }

    @Override public void onViewBound(ViewGroup v) {
        super.onViewBound(v);
        addLifecycle(new CenterLayoutStrategy(this));
    }
}
