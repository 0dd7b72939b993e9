package com.sybelio.library.liveroom.support.widget;

/**
 * Told when the player starts and stops.
 */
public interface LifecycleListener {

    void onStart();

    void onStop();
}
