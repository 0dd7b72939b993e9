/*
 * Keeps an ordered list of listeners for subclasses to notify. register ignores null and anything
 * already present by equals, and release empties the list.
 */
package com.sybelio.library.liveroom.activity.base;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动界面观察者：登记监听者，release 后清空
 */
public abstract class BaseActivityObserver<T> {
    protected final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void release() {
        listeners.clear();
    }
}
