/*
 * Shows a fixed reminder in the same layout as the exit prompt, with the cancel button hidden so
 * only OK remains. That button calls onClose, and the builder exists only to reach the private
 * constructor.
 */
package com.sybelio.library.liveroom.support.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sybelio.library.liveroom.R;

/**
 * Reminds the student to listen carefully before the room opens; closing it goes to the listener.
 */
public class ListenCarefullyDialog extends Dialog {

    public interface DialogListener {
        void onClose();
    }

    private DialogListener listener;

    private ListenCarefullyDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.open_class_dialog);
        ((TextView) findViewById(R.id.tv_content)).setText("请戴好耳机，认真听讲");
        // GONE also removes the button's space, so the OK button lays out alone.
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing, and the dialog is not dismissed
                // here.
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ListenCarefullyDialog create() {
            return new ListenCarefullyDialog(context);
        }
    }
}
