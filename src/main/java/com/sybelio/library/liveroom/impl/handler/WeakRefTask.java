/*
 * Adds a weakly held target to LooperHandler: each delivered message goes to dispatch with that
 * target, or is dropped once the target has been collected.
 */
package com.sybelio.library.liveroom.impl.handler;

import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakRefTask<T> extends LooperHandler {

    protected final WeakReference<T> target;

    public WeakRefTask(boolean onMainLooper, T target) {
        super(onMainLooper);
        this.target = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        T handlerObject = target.get();
        if (handlerObject == null) {
            return;
        }
        dispatch(msg, handlerObject);
    }

    public abstract void dispatch(Message msg, T target);
}
