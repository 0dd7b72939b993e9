/*
 * Message 2008 value, with null read as 0; needs LiveListener too.
 */
package com.sybelio.library.liveroom.event.listener;

public interface IntListener {
    void onIntValue(int value);
}
