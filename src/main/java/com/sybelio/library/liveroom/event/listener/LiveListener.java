package com.sybelio.library.liveroom.event.listener;

/**
 * Common marker type for listeners that EventDispatcher delivers events to.
 */
public interface LiveListener {
}
