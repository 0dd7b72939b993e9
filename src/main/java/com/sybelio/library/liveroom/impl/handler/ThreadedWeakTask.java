/*
 * Sends messages through an Android Handler, bound either to the constructing thread's looper or
 * to a worker HandlerThread chosen once in the constructor, and passes each one to the abstract
 * dispatch with the task's target. Delivery goes through two weak links: the inner handler holds
 * this task weakly, and the task holds its target weakly, so a message is dropped if either has
 * been collected. release() blanks the target, removes pending messages, nulls the handler and
 * quits the worker, after which every send and post method does nothing.
 */
package com.sybelio.library.liveroom.impl.handler;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 对Handler的封装，收到的消息分发给弱引用持有的目标对象
 * 注意，该handler在初始化时决定了他的全部功能，独立运行在子线程，或者主线程
 *
 * @param <T> 目标对象类型
 */


public abstract class ThreadedWeakTask<T> {

    protected WeakReference<T> target;

    private WeakTaskHandler handler;

    private HandlerThread workerThread;

    /**
     * Works the same way as LooperHandler, but target is not final, so release() can clear it.
     */
    public ThreadedWeakTask(T taskTarget, boolean onMainLooper) {
        target = new WeakReference<>(taskTarget);
        if (onMainLooper) {
            // Binds to the calling thread's looper; construct on the main thread when main-thread
            // delivery is wanted.
            handler = new WeakTaskHandler(this);
        } else {
            workerThread = new HandlerThread(getClass().getSimpleName() + "--" + System.currentTimeMillis());
            workerThread.start();
            handler = new WeakTaskHandler(workerThread.getLooper(), this);
        }
    }

    public boolean isMainLooper() {
        return workerThread == null;
    }

    /**
     * The message must not already be queued, so build it with obtainMessage() and send it once.
     */
    public void post(Message message) {
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    public void release() {
        // An empty reference rather than null keeps target.get() in handleMessage from throwing; a
        // message handled afterwards finds no target and returns.
        target = new WeakReference<T>(null);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (workerThread != null) {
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

    /**
     * After release(), this returns a new Message that is not bound to any handler; posting it
     * does nothing.
     */
    public final Message obtainMessage() {
        if (handler != null) {
            return handler.obtainMessage();
        }
        return new Message();
    }

    public void removeMessages(int what) {
        if (handler != null) {
            handler.removeMessages(what);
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

    public final void sendEmptyMessageDelayed(int what, long delayMillis) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    public void sendEmptyMessage(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    /**
     * Returns false after release(), and also if the handler refuses the message.
     */
    public final boolean postDelayed(Message message, long delay) {
        if (handler != null) {
            return handler.sendMessageDelayed(message, delay);
        }
        return false;
    }

    /**
     * False after release(), since the handler is gone.
     */
    public final boolean hasMessages(int what) {
        return handler != null && handler.hasMessages(what);

    }
    /**
     * Called by WeakTaskHandler on the handler's looper thread; reading the target once gives
     * dispatch a strong reference for the whole call.
     */
    public void handleMessage(Message msg) {
        T handlerObject = target.get();
        if (handlerObject == null) {
            return;
        }
        dispatch(msg, handlerObject);
    }

    public abstract void dispatch(Message msg, T thisObject);

    /**
     * Static, so it keeps no hidden reference to the outer task; the raw ThreadedWeakTask type
     * lets one class serve every T.
     */
    private static class WeakTaskHandler extends WeakHandler<ThreadedWeakTask> {

        public WeakTaskHandler(Looper looper, ThreadedWeakTask task) {
            super(looper, task);
        }

        public WeakTaskHandler(ThreadedWeakTask task) {
            super(task);
        }

        @Override
        public void dispatch(Message msg, ThreadedWeakTask task) {
            task.handleMessage(msg);
        }
    }
}
