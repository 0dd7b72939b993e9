/*
 * Callback EventDispatcher invokes, without data, on message 60163.
 */
package com.sybelio.library.liveroom.event.listener;

public interface FinishListener extends LiveListener {
    void onFinish();
}
