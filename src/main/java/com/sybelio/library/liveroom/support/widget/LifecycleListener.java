/*
 * Four no-argument callbacks; an implementer receives each player event through its own method,
 * with no shared state.
 */
package com.sybelio.library.liveroom.support.widget;

/**
 * Told when the player starts, stops, is prepared and completes.
 */
public interface LifecycleListener {

    void onStart();

    void onStop();

    void onPrepared();

    void onPlaybackComplete();
}
