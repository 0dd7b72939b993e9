/*
 * Hosts the streak-count animation view, creating it on demand in showCount and tearing it down in
 * notifyChildBoards. ContinueRightMsgHandler calls notifyChildBoards when event 60199 arrives.
 * rightView is the only state kept here: once it is null, the next showCount builds a fresh
 * ContinueRightView.
 */
package com.sybelio.library.liveroom.glx.feature.continueright;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.framework.lifecycle.FeatureLifecycleObserver;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;

/**
 * 连对
 */
public class ContinueRightFeature extends ViewGroupHolder {

    private ContinueRightView rightView;

    public ContinueRightFeature(Context context, BoardType type) {
        super(context, type);
    }

    @Override
    public String getName() {
        return BoardType.CONTINUE_RIGNT.name();
    }

    @Override
    public void removeAllViews(boolean async) {       //销毁之前通知所有子View销毁
        notifyChildBoards();

        if (null != rightView) {
            rightView.resetView();
        }

        super.removeAllViews(async);
    }


    public void notifyChildBoards() {
        // Stops the animation and drops its image, passes the view to attachGroup, then nulls the
        // reference and requests a garbage collection; when rightView is already null it does
        // nothing.
        if (null != rightView) {
            rightView.clearImage();
            attachGroup(rightView);
            rightView = null;
            System.gc();
        }
    }


    @Override
    public void onViewBound(ViewGroup view) {
        super.onViewBound(view);
        addLifecycle(new ContinueRightMsgHandler(this));
        addLifecycle(new FeatureLifecycleObserver(this));
    }

    public void showCount(int count) {

        // Without a rootView no view is created here, and an existing rightView is reused across
        // calls until notifyChildBoards clears it.
        if (rootView != null && rightView == null) {
            rightView = new ContinueRightView(rootView, rootView.getContext());
        }
        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(2001);

        detachGroup(rightView);
        onGroupBound(rightView);

        rightView.showContinueRight(count);

    }
}
