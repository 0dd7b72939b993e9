/*
 * Declares a single no-argument callback, onReady, for implementers to receive.
 */
package com.sybelio.library.liveroom.impl.callback;

public interface ReadyListener {
    void onReady();
}
