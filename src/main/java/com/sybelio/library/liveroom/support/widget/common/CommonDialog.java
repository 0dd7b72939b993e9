/*
 * Builds a message dialog whose confirm button calls the listener while cancel dismisses it. The
 * setters then change the confirm text, whether back and outside touches close it, and which
 * buttons show. setButtonText and setSize are other names for setConfirmText and
 * setButtonVisibility, and ClickListener adds nothing to OnConfirmListener.
 */
package com.sybelio.library.liveroom.support.widget.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sybelio.library.liveroom.R;

/**
 * Message dialog with a confirm and a cancel button; confirm goes to the listener, cancel closes.
 */
public class CommonDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(Dialog dialog, boolean isChecked);
    }

    /** The same listener under the name the connect-mic view uses. */
    public interface ClickListener extends OnConfirmListener {
    }

    /**
     * Kept as fields because the setters below change them after construction.
     */
    private final TextView confirmButton;
    private final TextView cancelButton;

    public CommonDialog(Context context, int theme, String message, final OnConfirmListener listener) {
        super(context, theme);
        setContentView(R.layout.live_dialog_common);
        ((TextView) findViewById(R.id.live_content)).setText(message);
        confirmButton = (TextView) findViewById(R.id.live_submit);
        cancelButton = (TextView) findViewById(R.id.live_cancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // isChecked is always false from this class. Confirm does not dismiss, so the
                    // listener closes the dialog through the one passed in.
                    listener.onConfirm(CommonDialog.this, false);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setButtonText(String text) {
        setConfirmText(text);
    }

    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
    }

    /** Visibilities (View.VISIBLE, View.GONE...) of the confirm and the cancel button. */
    public void setButtonVisibility(int confirmVisibility, int cancelVisibility) {
        // Accepts any value View.setVisibility takes: INVISIBLE keeps the button's space, GONE
        // removes it.
        confirmButton.setVisibility(confirmVisibility);
        cancelButton.setVisibility(cancelVisibility);
    }

    /** The connect-mic view's name for {@link #setButtonVisibility}. */
    public void setSize(int confirmVisibility, int cancelVisibility) {
        setButtonVisibility(confirmVisibility, cancelVisibility);
    }
}
