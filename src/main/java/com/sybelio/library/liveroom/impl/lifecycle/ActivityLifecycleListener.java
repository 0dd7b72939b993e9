/*
 * Receives the Activity for each of six lifecycle events; ActivityLifecycleDispatcher calls these
 * on its listeners.
 */
package com.sybelio.library.liveroom.impl.lifecycle;

import android.app.Activity;

public interface ActivityLifecycleListener {

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onDestroy(Activity activity);

}
