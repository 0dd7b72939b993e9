/*
 * Callback that EventDispatcher.dispatch invokes once for each event.
 */
package com.sybelio.library.liveroom.core.player;

public interface PlayerEventListener {

    public void onEvent(PlayerEvent event);
}
