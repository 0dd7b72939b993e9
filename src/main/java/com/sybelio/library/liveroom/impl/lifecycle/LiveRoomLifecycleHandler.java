/*
 * Lifecycle listener that ties an UpgradeHelper to an Activity's started period. onStart builds a
 * fresh helper and runs its upgrade check, and onStop dismisses its dialog and drops it. The other
 * four callbacks do nothing.
 */
package com.sybelio.library.liveroom.impl.lifecycle;

import android.app.Activity;

import com.sybelio.library.liveroom.helper.UpgradeHelper;

public class LiveRoomLifecycleHandler implements ActivityLifecycleListener {

    private UpgradeHelper helper;


    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {
        // Each start creates a new helper and overwrites the field.
        helper = new UpgradeHelper(activity);
        helper.checkUpgrade();
    }

    @Override
    public void onStop(Activity activity) {
        if (helper != null) {
            helper.dismissUpgradeDialog();
            // Clearing the field makes a second onStop a no-op.
            helper = null;
        }
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }
}
