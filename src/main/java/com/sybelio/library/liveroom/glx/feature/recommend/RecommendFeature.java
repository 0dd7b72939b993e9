/*
 * Feature holder for the bottom recommend board: when bound to a non-null parent it builds an
 * OpenClassRecommendView with the parent's context and hands it to onGroupBound. Its name is
 * always RECOMMEND_BOARD, whatever boardType the constructor receives.
 */
package com.sybelio.library.liveroom.glx.feature.recommend;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;

/**
 * 功能:直播间内底部运营广告特性
 */
public class RecommendFeature extends ViewGroupHolder {

    public RecommendFeature(Context context, BoardType boardType) {
        super(context, boardType);
    }

    @Override
    public String getName() {
        return BoardType.RECOMMEND_BOARD.name();
    }

    @Override
    public void onViewBound(ViewGroup parentView)  {
        super.onViewBound(parentView);
        if (parentView != null) {
            OpenClassRecommendView openClassRecommendView = new OpenClassRecommendView(parentView.getContext());
            onGroupBound(openClassRecommendView);
        }
    }
}
