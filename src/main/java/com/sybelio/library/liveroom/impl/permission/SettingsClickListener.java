/*
 * Handles the positive button of the permission dialog: it dismisses the dialog and, when the
 * Activity is still valid, posts a SettingsRunnable to the UI thread to reach openAppSettings.
 */
package com.sybelio.library.liveroom.impl.permission;

import android.app.Activity;
import android.content.DialogInterface;

import com.sybelio.library.liveroom.common.utils.system.SystemUtil;

// Opens this app's settings page
final class SettingsClickListener implements DialogInterface.OnClickListener {

    /**
     * Package-private, so that SettingsRunnable reads them through this listener.
     */
    final Activity activity;
    final PermissionRequestType requestType;

    SettingsClickListener(Activity activity, PermissionRequestType requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed before the validity check, so the dialog closes even when the Activity is
        // gone.
        dialog.dismiss();
        if (SystemUtil.isActivityInviladate(activity)) {
            return;
        }

        activity.runOnUiThread(new SettingsRunnable(this));
    }
}
