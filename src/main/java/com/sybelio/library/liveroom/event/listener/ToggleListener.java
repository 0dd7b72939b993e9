/*
 * Message 2005 passes false and null; 2007 passes true and its PlayerEvent.
 */
package com.sybelio.library.liveroom.event.listener;

import com.sybelio.library.liveroom.core.player.PlayerEvent;

public interface ToggleListener extends LiveListener {
    void onToggle(boolean fadeShow, PlayerEvent data);
}
