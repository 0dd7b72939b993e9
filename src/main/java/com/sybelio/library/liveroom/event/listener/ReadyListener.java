/*
 * Callback EventDispatcher invokes, without data, on message 103.
 */
package com.sybelio.library.liveroom.event.listener;

public interface ReadyListener extends LiveListener {
    void onReady();
}
