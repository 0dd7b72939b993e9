/*
 * Abstract board holder. Its one-argument constructor passes the given container as both root and
 * container view, and onViewBound does nothing unless a subclass overrides it.
 */
package com.sybelio.library.liveroom.view.board;

import android.view.ViewGroup;

import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;

public abstract class BoardFeature extends ViewGroupHolder {

    public BoardFeature(ViewGroup rootView, ViewGroup containerView) {
        super(rootView, containerView);
    }

    public BoardFeature(ViewGroup containerView) {
        super(containerView, containerView);
    }

    @Override
    public void onViewBound(ViewGroup view) {
        // 默认不做处理
    }
}
