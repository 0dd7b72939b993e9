/*
 * Static factory for notice dialogs. createIconDialog fills the icon and message, schedules its
 * own dismissal, and returns the dialog unshown for the caller to show.
 */
package com.sybelio.library.liveroom.support.widget.common;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.library.liveroom.R;

/**
 * Builds the small notice dialogs.
 */
public class DialogHelper {

    /**
     * An icon over a message, closing by itself after the given seconds.
     */
    public static Dialog createIconDialog(Context context, int iconRes, String message, int seconds, boolean cancelable) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.live_voice_error_toast);
        ((ImageView) dialog.findViewById(R.id.live_voice_error_img)).setImageResource(iconRes);
        TextView text = (TextView) dialog.findViewById(R.id.live_voice_error_line_1);
        text.setText(message);
        dialog.setCancelable(cancelable);
        // seconds * 1000L is computed in long, so 3 gives 3000 ms and large counts do not overflow
        // int.
        text.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips dismissal when the dialog was already closed by hand or by the back key.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, seconds * 1000L);
        return dialog;
    }
}
