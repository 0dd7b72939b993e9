package com.sybelio.library.liveroom.playback.listener;

/**
 * Called on each tick with the total duration and the current position.
 */
public interface ProgressCallback {
    void onTick(long duration, long position);
}
