/*
 * Callback EventDispatcher invokes, without data, on message 306.
 */
package com.sybelio.library.liveroom.event.listener;

public interface ActionListener extends LiveListener {
    void onAction();
}
