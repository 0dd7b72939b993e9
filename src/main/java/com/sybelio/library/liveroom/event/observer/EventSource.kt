/*
 * Declares an interface with no members, so implementers gain no methods.
 */
package com.sybelio.library.liveroom.event.observer

interface EventSource {
}
