/*
 * Runs openAppSettings on the UI thread with the Activity and request type read from the
 * SettingsClickListener that posted it.
 */
package com.sybelio.library.liveroom.impl.permission;

class SettingsRunnable implements Runnable {
    final SettingsClickListener listener;

    SettingsRunnable(SettingsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PermissionRequester.openAppSettings(listener.activity, listener.requestType);
    }
}
