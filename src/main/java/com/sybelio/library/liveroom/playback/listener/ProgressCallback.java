package com.sybelio.library.liveroom.playback.listener;

/**
 * Called on each tick with the current position and the total duration.
 */
public interface ProgressCallback {
    void onTick(long position, long duration);
}
