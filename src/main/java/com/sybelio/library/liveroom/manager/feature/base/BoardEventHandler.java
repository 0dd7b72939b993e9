/*
 * Presenter over a ViewGroupHolder that forwards two layout messages to its subclass. onBound
 * registers it on the default dispatcher for codes 204 and 201. onEvent routes each code to the
 * matching abstract method, passing the holder's group list and the shared session layout data.
 */
package com.sybelio.library.liveroom.manager.feature.base;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.event.presenter.EventPresenter;

import java.util.List;

/**
 * BoardEventHandler
 *
 * @desc 布局变化的根监听
 */
public abstract class BoardEventHandler extends EventPresenter<ViewGroupHolder> {

    public BoardEventHandler(ViewGroupHolder target) {
        super(target);
    }

    @Override
    protected Context resolveContext() {
        // Uses the holder's root view context when both the holder and its root exist; otherwise
        // it uses the activity held by LiveRoomLibraryConfig.
        return target != null && target.rootView != null ? target.rootView.getContext() : LiveRoomLibraryConfig.getActivity();
    }

    @Override
    public void onEvent(int event, ViewGroupHolder target, Object msg, MessageEnvelope<Integer> who) {
        CourseActivityLayoutData layoutData = LiveRoomLibraryConfig.SESSION_CONFIG.COURSE_LAYOUT_DATA;
        // Reads groups from the target argument, not the field; any other code is ignored.
        switch (event) {
            case 204:
                onLayoutChanged(target.viewGroups, layoutData);
                break;
            case 201:
                onLayoutRestored(target.viewGroups, layoutData);
                break;
            default:
                break;
        }
    }

    /**
     * 横竖屏变化
     *
     * @param viewGroups
     * @param layoutData
     */
    public abstract void onLayoutChanged(List<ViewGroup> viewGroups, CourseActivityLayoutData layoutData);

    /**
     * 横竖屏恢复正式
     *
     * @param viewGroups
     * @param layoutData
     */
    public abstract void onLayoutRestored(List<ViewGroup> viewGroups, CourseActivityLayoutData layoutData);

    @Override
    public void onBound(Context context) {
        // These two codes are the only ones this registration subscribes to.
        MessageDispatcher.getDefaultDispatch().register(this, 204, 201);
    }
}
