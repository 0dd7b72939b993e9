/*
 * Player states that EventDispatcher delivers to its listeners.
 */
package com.sybelio.library.liveroom.core.player;

public enum  PlayerEvent {
    FIRST_SCREEN, BUFFER_LOADING, PLAYER_ERROR
}
