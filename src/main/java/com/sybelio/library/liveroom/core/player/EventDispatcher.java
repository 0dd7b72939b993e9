/*
 * Process-wide observer list for player events. Listeners are added and removed through the
 * PlayerEventSource methods, and dispatch calls each listener's onEvent in the order they were
 * added, on the caller's thread.
 */
package com.sybelio.library.liveroom.core.player;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher implements PlayerEventSource {
    private static volatile EventDispatcher instance;
    private List<PlayerEventListener> listeners = new ArrayList<>();
    private EventDispatcher() {
    }

    /**
     * Creates the single instance on first call; later calls return that same object.
     */
    public static EventDispatcher getInstance() {
        if(instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    @Override
    public void clearListeners() {
        listeners.clear();
    }

    @Override
    public void removeListener(PlayerEventListener playerEventListener) {
        listeners.remove(playerEventListener);
    }

    @Override
    public void dispatch(PlayerEvent playerEvent) {
        // Iterates the live list, so listeners must not add or remove listeners from inside
        // onEvent.
        for (PlayerEventListener listener: listeners) {
            listener.onEvent(playerEvent);
        }
    }

    @Override
    public void addListener(PlayerEventListener playerEventListener) {
        listeners.add(playerEventListener);
    }
}
