/*
 * Callback EventDispatcher invokes, without data, on message 20.
 */
package com.sybelio.library.liveroom.event.listener;

public interface ReconnectListener extends LiveListener {
    void onReconnect();
}
