/*
 * Base for features bound to a ViewGroupHolder: it keeps the holder and the holder's context,
 * forwards view-group operations to the holder, and owns a list of presenters. attachObserver
 * binds each presenter to this feature. release unsubscribes this feature from the course
 * dispatcher's emitters, unbinds every presenter, then clears the holder and context.
 */
package com.sybelio.library.liveroom.view.feature;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;
import com.sybelio.library.liveroom.event.observer.EventSource;
import com.sybelio.library.liveroom.event.presenter.BasePresenter;

import d.b.a.e;

import java.util.ArrayList;
import java.util.List;

public class BaseFeature<T extends ViewGroupHolder> implements Feature, EventSource {

    @e
    protected T owner;
    @e
    protected Context context;
    @e
    protected List<BasePresenter> observers = null;

    /**
     * holder must be non-null, since its context is read here.
     */
    public BaseFeature(T holder) {
        owner = holder;
        context = owner.getContext();
    }

    /**
     * This and each forwarding method below call exactly one holder method and do nothing once
     * release has set owner to null.
     */
    public void showGroup(ViewGroup view) {
        if (owner != null) {
            owner.onGroupBound(view);
        }
    }


    public final void hideGroup(ViewGroup vg) {
        if (owner != null) {
            owner.attachGroup(vg);
        }
    }

    public void moveGroup(ViewGroup origin, ViewGroup destination) {
        if (owner != null) {
            owner.addToViewByTag(destination, origin);
        }
    }

    /**
     * 设置index位置
     * @param vg 设置的ViewGroup
     * @param index 位置序号
     * */
    public void setGroupIndex(ViewGroup vg, int index) {
        if (owner != null) {
            owner.addToRoot(vg, index);
        }
    }

    public void moveGroupToIndex(ViewGroup vgOrigin, ViewGroup vgDestination, int index) {
        if (owner != null) {
            owner.addChildView(vgDestination, vgOrigin, index);
        }
    }

    /**
     * 设置屏幕的Visible
     */
    public final void setGroupVisible(ViewGroup vg, boolean visible) {
        if (owner != null) {
            owner.removeChildView(vg, visible);
        }
    }

    public void release() {
        // getCourseDispatcher never returns null, so this call runs even when no dispatcher is
        // stored; the fallback then has no emitters to unsubscribe from.
        MessageDispatcher.getCourseDispatcher().deliverMessage(this);
        if (observers != null) {
            for (BasePresenter o : observers) {
                o.unbind();
            }
            observers.clear();
            observers = null;
        }
        owner = null;
        context = null;
    }

    /**
     * A null presenter is ignored, and the list is created on first use. Adding the same presenter
     * twice binds and stores it twice, so release unbinds it twice.
     */
    public final void attachObserver(BasePresenter presenter) {
        if (presenter != null) {
            if (observers == null) {
                observers = new ArrayList<>();
            }
            presenter.bind(this);
            observers.add(presenter);
        }
    }
}
