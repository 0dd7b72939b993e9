/*
 * Callback EventDispatcher invokes, without data, on message 308.
 */
package com.sybelio.library.liveroom.event.listener;

public interface ResultListener extends LiveListener {
    void onResult();
}
