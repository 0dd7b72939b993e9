/*
 * Callback EventDispatcher invokes, without data, on message 2004.
 */
package com.sybelio.library.liveroom.event.listener;

public interface ClickListener extends LiveListener {
    void onClick2();
}
