/*
 * Callback EventDispatcher invokes, without data, on message 60147.
 */
package com.sybelio.library.liveroom.event.listener;

public interface SignalListener extends LiveListener {
    void onSignal();
}
