/*
 * Holds one queue entry: its dispatch route, payload and extra, a random key, and the started and
 * expired flags that MessageBus reads.
 */
package com.sybelio.library.liveroom.f.d

import java.util.UUID

class QueueData(type: EventType?, data: Any?, extra: Any?) {
    var key :String
    var started = false
    var expired = false
    var type: EventType? = null
    var data: Any? = null
    var extra: Any? = null

    init {
        // A random UUID gives each instance its own key, which also serves as its token.
        key = UUID.randomUUID().toString()
        this.type = type
        this.data = data
        this.extra = extra
    }
}
