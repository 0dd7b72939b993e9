/*
 * Callback EventDispatcher invokes, without data, on message 60089.
 */
package com.sybelio.library.liveroom.event.listener;

public interface PingListener extends LiveListener {
    void onPing();
}
