/*
 * Delivers messages to the abstract handleMessage through an Android Handler bound either to the
 * constructing thread's looper or to a private HandlerThread started in the constructor. The send,
 * remove and cancel methods all go through that handler and do nothing once release() has nulled
 * it. The inner handler reaches this object only through a weak reference, so callers must keep
 * their own reference to it or queued messages are dropped.
 */
package com.sybelio.library.liveroom.impl.handler;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public abstract class LooperHandler {
    protected WeakLooperHandler handler;

    protected HandlerThread workerThread;

    public LooperHandler(boolean onMainLooper) {
        if (onMainLooper) {
            // Binds to the calling thread's looper, so construct on the main thread when
            // main-thread delivery is wanted.
            handler = new WeakLooperHandler(this);
        } else {
            String handlerThreadName = getClass().getSimpleName() + "-" + (onMainLooper ? "MAIN" : "CUSTOM") + "-" + System.currentTimeMillis();
            workerThread = new HandlerThread(handlerThreadName);
            workerThread.start();
            handler = new WeakLooperHandler(workerThread.getLooper(), this);
        }
    }

    public boolean isMainLooper() {
        return workerThread == null;
    }

    public void release() {

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (workerThread != null) {
            // quit() ends the worker loop without handling messages still queued, and the worker
            // thread then finishes.
            workerThread.quit();
            workerThread = null;
        }
    }

    public void cancelPending() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void sendMessage(Object obj, int what) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.obj = obj;
            msg.what = what;
            handler.sendMessage(msg);
        }
    }

    public void sendMessageDelayed(Object obj, int what, long delayMillis) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.obj = obj;
            msg.what = what;
            handler.sendMessageDelayed(msg, delayMillis);
        }
    }

    public void removeMessages(int why) {
        if (handler != null) {
            handler.removeMessages(why);
        }
    }

    public abstract void handleMessage(Message msg);

    private static class WeakLooperHandler extends WeakHandler<LooperHandler> {
        public WeakLooperHandler(Looper looper, LooperHandler thisObject) {
            super(looper, thisObject);
        }

        public WeakLooperHandler(LooperHandler thisObject) {
            super(thisObject);
        }

        @Override
        public void dispatch(Message msg, LooperHandler thisObject) {
            thisObject.handleMessage(msg);
        }
    }
}
