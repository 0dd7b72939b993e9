/*
 * Single no-argument callback whose run() returns nothing.
 */
package com.sybelio.library.liveroom.playback.listener;

public interface PlayerCallback {
    void run();
}
