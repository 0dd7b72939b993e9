/*
 * Messages 2001, 2003 and 2000 call on, share and off.
 */
package com.sybelio.library.liveroom.event.listener;

public interface ScreenListener extends LiveListener {
    void onScreenOn();

    void onScreenShare();

    void onScreenOff();
}
