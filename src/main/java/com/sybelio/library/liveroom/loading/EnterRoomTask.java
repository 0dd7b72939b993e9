/*
 * Base for a room entry step whose outcomes arrive as messages on EnterRoomHandler, which routes
 * success, failure and timeout to onEnterSuccess, notifyFailure and the abstract onTimeout, and
 * these report to the ConfigLoadListener. The entering flag drives isActive: start and stop set
 * it, while pause, release and outcomes reported to a listener clear it. pause and release also
 * drop the listener and every queued message, so nothing reaches the listener afterwards.
 */
package com.sybelio.library.liveroom.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.util.Log;

import com.sybelio.library.liveroom.baselibrary.R;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.entity.LoginCourseData;
import com.sybelio.library.liveroom.support.widget.loading.LoadingDialog;
import com.sybelio.library.liveroom.impl.handler.WeakHandler;

public abstract class EnterRoomTask implements LoadingLifecycle {

    /**
     * Message codes for the handler; a failure message carries its Exception in obj.
     */
    protected static final int MSG_ENTER_SUCCESS = 15003;
    protected static final int MSG_ENTER_FAILED = 15004;
    protected static final int RETRY_DELAY_MS = 500;

    /**
     * Also used as a message code in EnterRoomHandler.dispatch, so a message whose what is 20000
     * runs onTimeout.
     */
    protected static final int TIMEOUT_MS = 20000;

    protected Activity activity;

    protected ConfigLoadListener listener;

    protected LoginCourseData courseData;

    protected EnterRoomHandler handler = new EnterRoomHandler(this);

    /**
     * True from start() until an outcome, pause or release; isActive returns its inverse.
     */
    protected boolean entering = false;

    protected boolean finished = false;

    public EnterRoomTask(Activity activity, ConfigLoadListener listener, LoginCourseData courseData) {
        this.activity = activity;
        this.listener = listener;
        this.courseData = courseData;
    }

    public abstract void onTimeout();

    /**
     * The field is read once so the null check and the call use the same reference; entering is
     * cleared only when a listener receives the error.
     */
    void notifyFailure(Exception e) {
        ConfigLoadListener listener0 = listener;
        if (listener0 != null) {
            entering = false;
            listener0.onError(e);
        }
    }

    @Override
    public synchronized void stop() {
        // Sets both flags, so isActive turns false and the task counts as finished, while the
        // listener stays attached.
        entering = true;
        finished = true;
    }

    @Override
    public synchronized void pause() {
        entering = false;
        listener = null;
        // Passing null removes every queued message and callback, including a pending timeout.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isActive() {
        return !entering;
    }

    @Override
    public synchronized void release() {
        entering = false;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * finished is set even with no listener. Event 302 and onLoadFinished are only sent while a
     * listener is attached.
     */
    void onEnterSuccess() {
        this.finished = true;
        if (listener != null) {
            entering = false;
            MessageDispatcher.getDefaultDispatch().sendEmptyMessage(302);
            listener.onLoadFinished();
        }
    }


    @Override
    public synchronized void start() {
        entering = true;
        // Message 301 announces the start; onEnterSuccess sends 302 when a listener is attached.
        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(301);
    }

    private synchronized static Dialog createLoadingDialog(Context context, String msg) {
        // Uses the library's loading dialog style with the given text; cancelling it logs the
        // dialog and dismisses it.
        LoadingDialog dialog = new LoadingDialog(context,
                R.style.live_loading_dialog,
                msg,
                false,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Log.e("getLoadingDialog", "onCancel" + dialog.toString());
                        dialog.dismiss();
                    }
                });

        return dialog;
    }

    public static class EnterRoomHandler extends WeakHandler<EnterRoomTask> {

        public EnterRoomHandler(EnterRoomTask context) {
            super(context);
        }

        @Override
        public void dispatch(Message msg, EnterRoomTask context) {
            switch (msg.what) {
                case MSG_ENTER_FAILED:
                    // obj must be an Exception or null; any other type throws ClassCastException
                    // here.
                    context.notifyFailure((Exception) msg.obj);
                    break;
                case MSG_ENTER_SUCCESS:
                    context.onEnterSuccess();
                    break;
                case TIMEOUT_MS:
                    context.onTimeout();
                    break;
                default:
                    break;
            }
        }
    }
}
