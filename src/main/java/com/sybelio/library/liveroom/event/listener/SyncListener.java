/*
 * Callback EventDispatcher invokes, without data, on message 5002.
 */
package com.sybelio.library.liveroom.event.listener;

public interface SyncListener extends LiveListener {
    void onSync();
}
