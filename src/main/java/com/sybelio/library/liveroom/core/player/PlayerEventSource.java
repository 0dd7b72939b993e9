/*
 * Contract for a player event hub: keep a list of listeners and deliver each dispatched event to
 * them.
 */
package com.sybelio.library.liveroom.core.player;

public interface PlayerEventSource {
    void clearListeners();

    void removeListener(PlayerEventListener playerEventListener);

    void dispatch(PlayerEvent playerEvent);

    void addListener(PlayerEventListener playerEventListener);
}
