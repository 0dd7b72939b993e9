/*
 * Receives message 2002's payload cast to String, possibly null.
 */
package com.sybelio.library.liveroom.event.listener;

public interface TextListener extends LiveListener {
    void onText(String data);
}
