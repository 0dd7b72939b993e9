/*
 * The type parameter only shapes the signatures; no method reads its arguments, so one class
 * serves any key type.
 */
package com.sybelio.library.liveroom.observable.typed

import com.sybelio.library.liveroom.event.observer.EventSource
import com.sybelio.library.liveroom.event.observer.TypedMessageSink

/**
 * Typed counterpart of NullIntegerEmitter: subscribe keeps nothing, so no observer is ever notified
 * and unsubscribe or clear calls have nothing to remove.
 */
class NullObjectEmitter<T> : TypedMessageSink<T> {
    override fun subscribe(observer: EventSource, vararg keys: T) {

    }

    override fun unsubscribe(observer: EventSource, vararg keys: T) {

    }

    override fun unsubscribeObserver(observer: EventSource) {

    }

    override fun unsubscribeKeys(vararg keys: T) {

    }

    /**
     * type is ignored like every other argument, so clearing never affects a later call.
     */
    override fun clearKey(type: Int) {

    }

    override fun clearKeyFor(type: Int, obj: T) {

    }

    override fun clearKeyNamed(type: Int, obj: T, key: String?) {

    }

    /**
     * Token overload of clearKeyNamed; like the object-keyed one, it ignores its arguments.
     */
    override fun clearKeyNamed(type: Int, token: String) {

    }

    /**
     * All name and key methods return an empty string whatever the object, index or timestamp.
     */
    override fun nameOf(obj: T): String {
        return ""
    }

    /**
     * index and timestamp never change the result, so two calls with different positions return
     * equal keys.
     */
    override fun keyOf(obj: T, index: Int): String {
        return ""
    }

    override fun keyOfTimed(obj: T, index: Int, timestamp: Long): String {
        return ""
    }

    override fun keyOfStamp(obj: T, timestamp: Long): String {
        return ""
    }

    /**
     * data is non-null in Kotlin, so a Java caller passing null fails the parameter check before
     * this empty body runs; msg and key in keyForName are nullable and accept null.
     */
    override fun keyFor(obj: T, data: Any): String {
        return ""
    }

    override fun keyForIndex(obj: T, data: Any, index: Int): String {
        return ""
    }

    override fun keyForIndexTimed(obj: T, data: Any, index: Int, timestamp: Long): String {
        return ""
    }

    override fun keyForTimed(obj: T, data: Any, timestamp: Long): String {
        return ""
    }

    override fun keyOfValue(obj: T): String {
        return ""
    }

    override fun keyForValue(obj: T, data: Any): String {
        return ""
    }

    override fun keyForName(obj: T, msg: Any?, key: String?): String {
        return ""
    }

    /**
     * removeKey has no key to drop, since nameOf and the key methods never store what they return.
     */
    override fun removeKey(obj: T) {

    }
}
