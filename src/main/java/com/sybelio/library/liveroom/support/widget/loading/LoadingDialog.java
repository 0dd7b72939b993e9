/*
 * A dialog showing a message in the loading layout. The constructor sets theme, text,
 * cancelability and cancel listener, and setShowProgress then toggles the progress view.
 */
package com.sybelio.library.liveroom.support.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.sybelio.library.liveroom.R;

/**
 * Loading dialog: a message, and a spinner once setShowProgress(true).
 */
public class LoadingDialog extends Dialog {
    private final View progressBar;

    public LoadingDialog(Context context, int theme, String message, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
        super(context, theme);
        setContentView(R.layout.live_custom_loading_progress_dialog);
        ((TextView) findViewById(R.id.live_loading_view_text)).setText(message);
        progressBar = findViewById(R.id.live_loading_progressBar);
        setCancelable(cancelable);
        // Called only on cancel (back key, or outside touch when cancelable), not on a plain
        // dismiss; null is allowed.
        setOnCancelListener(cancelListener);
    }

    public void setShowProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
