/*
 * Callback EventDispatcher invokes, without data, on message 303.
 */
package com.sybelio.library.liveroom.event.listener;

public interface EndListener extends LiveListener {
    void onEnd();
}
