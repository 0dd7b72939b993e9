/*
 * Selects which of two dispatch routes MessageBus uses for a queued entry.
 */
package com.sybelio.library.liveroom.f.d

enum class EventType {
    MsgType,
    Event
}
