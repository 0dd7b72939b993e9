/*
 * Callback EventDispatcher invokes, without data, on message 110.
 */
package com.sybelio.library.liveroom.event.listener;

public interface ResumeListener extends LiveListener {
    void onResume();
}
