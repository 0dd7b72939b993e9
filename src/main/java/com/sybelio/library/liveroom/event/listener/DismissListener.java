/*
 * Fires on message 2010 only for targets that also implement LiveListener.
 */
package com.sybelio.library.liveroom.event.listener;

public interface DismissListener {
    void onDismiss();
}
