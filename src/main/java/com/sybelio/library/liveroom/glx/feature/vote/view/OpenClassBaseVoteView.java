/*
 * Abstract vote view base whose bindViews step does nothing but call release, which subclasses
 * keep through super.bindViews.
 */
package com.sybelio.library.liveroom.glx.feature.vote.view;

import android.content.Context;

import com.sybelio.library.liveroom.manager.feature.base.BaseObserverView;

public abstract class OpenClassBaseVoteView extends BaseObserverView {

    public OpenClassBaseVoteView(Context context) {
        super(context);
    }

    @Override
    public void bindViews() {
        release();
    }
}
