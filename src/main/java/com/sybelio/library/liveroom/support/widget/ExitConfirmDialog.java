/*
 * Builds a two-button leave prompt from a shared dialog layout. The builder collects the message
 * and the cancelable flag, create() makes the dialog, and setListener then receives the button
 * clicks. Neither button closes the dialog, so the listener must dismiss it.
 */
package com.sybelio.library.liveroom.support.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sybelio.library.liveroom.R;

/**
 * Asks whether to leave the room: confirm and cancel go to the listener.
 */
public class ExitConfirmDialog extends Dialog {

    public interface ExitConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * May stay null, and clicks then do nothing. Setting it after show still takes effect, because
     * the click handlers read it at click time.
     */
    private ExitConfirmListener listener;

    private ExitConfirmDialog(Context context, String message, boolean cancelable) {
        super(context, R.style.dialog);
        setContentView(R.layout.open_class_dialog);
        ((TextView) findViewById(R.id.tv_content)).setText(message);
        // With the builder's default of false, the back key and an outside touch do not close the
        // dialog.
        setCancelable(cancelable);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void setListener(ExitConfirmListener listener) {
        this.listener = listener;
    }

    public static class ExitConfirmDialogBuilder {
        private final Context context;
        private String message = "是否退出";
        private boolean cancelable = false;

        public ExitConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ExitConfirmDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ExitConfirmDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Every call makes a new dialog from the current settings, so the builder can be reused.
         */
        public ExitConfirmDialog create() {
            return new ExitConfirmDialog(context, message, cancelable);
        }
    }
}
