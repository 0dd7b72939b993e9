/*
 * Declares an empty interface with no methods, which LiveRoomState implements.
 */
package com.sybelio.library.liveroom.state;

public interface RoomStateObserver {
}
