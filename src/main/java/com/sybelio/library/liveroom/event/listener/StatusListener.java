/*
 * Callback EventDispatcher invokes, without data, on message 60088.
 */
package com.sybelio.library.liveroom.event.listener;

public interface StatusListener extends LiveListener {
    void onStatus();
}
