/*
 * Receives message 60000's payload cast to String, possibly null.
 */
package com.sybelio.library.liveroom.event.listener;

public interface MessageListener extends LiveListener {
    void onMessage(String message);
}
