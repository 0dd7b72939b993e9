/*
 * Callback EventDispatcher invokes, without data, on message 111.
 */
package com.sybelio.library.liveroom.event.listener;

public interface DataListener extends LiveListener {
    void onDataReady();
}
