/*
 * Hands each delivered message to the abstract dispatch together with a target held only weakly;
 * once the target is collected, messages are dropped without dispatch. The one-argument
 * constructor binds to the constructing thread's Looper.
 */
package com.sybelio.library.liveroom.impl.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 包装弱引用对象传递收到的消息
 *
 * @param <T> 目标对象类型
 */

public abstract class WeakHandler<T> extends Handler {

    protected final WeakReference<T> target;

    public WeakHandler(T target) {
        this.target = new WeakReference<T>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        T handlerObject = target.get();
        if (handlerObject == null) {
            return;
        }
        dispatch(msg, handlerObject);
    }

    public WeakHandler(Looper looper, T target) {
        super(looper);
        this.target = new WeakReference<T>(target);
    }

    public abstract void dispatch(Message msg, T thisObject);
}
