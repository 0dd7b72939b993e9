/*
 * A MessageSink with no state: each String method returns the same constant and each other method
 * returns at once, so nothing is sent, scheduled, registered or removed. Because every key is
 * identical, keys from this sink can't tell calls apart.
 */
package com.sybelio.library.liveroom.observable.typed

import com.sybelio.library.liveroom.event.observer.BaseMessageDispatcher
import com.sybelio.library.liveroom.event.observer.EventSource
import com.sybelio.library.liveroom.event.observer.MessageSink

/**
 * 空实现，忽略所有消息操作
 */
class NullIntegerEmitter: MessageSink {

    /**
     * Every key method returns an empty string and every clear, unsubscribe or enqueue call does
     * nothing.
     */
    override fun keyOf(id: Int, index: Int): String {
        return ""
    }

    override fun keyOfTimed(id: Int, index: Int, timestamp: Long): String {
        return ""
    }

    override fun sendEmptyMessageDelayed(id: Int, timestamp: Long): String {
        // The id and delay are ignored; no message is ever delivered later.
        return ""
    }

    override fun keyFor(id: Int, data: Any): String {
        return ""
    }

    /**
     * data is non-null in Kotlin, so a Java caller passing null gets an exception from the
     * parameter check before this body runs.
     */
    override fun keyForIndex(id: Int, data: Any, index: Int): String {
        return ""
    }

    override fun keyForIndexTimed(id: Int, data: Any, index: Int, timestamp: Long): String {
        return ""
    }

    override fun keyForTimed(id: Int, data: Any, timestamp: Long): String {
        return ""
    }

    override fun sendEventNow(id: Int): String {
        return ""
    }

    override fun sendEmptyMessage(id: Int): String {
        return ""
    }

    override fun sendMessage(id: Int, data: Any): String {
        return ""
    }

    /**
     * A MessageBus entry dispatched through this sink stays started and blocks its queue until
     * clear or clearNamed expires it.
     */
    override fun keyForName(id: Int, msg: Any?, key: String?): String {
        return ""
    }

    /**
     * Removal methods have nothing to act on because register and enqueueSubscribe keep nothing.
     */
    override fun clearKey(id: Int) {

    }

    override fun removeMessages(id: Int) {

    }

    override fun clearKeyPair(id: Int, index: Int) {

    }

    override fun clearKeyNamed(id: Int, token: String) {

    }

    override fun clearKeyRange(startId: Int, endId: Int, key: String?) {

    }

    /**
     * The observer is not kept, so it never receives any of its keys.
     */
    override fun register(observer: EventSource, vararg keys: Int) {

    }

    override fun unsubscribeObserver(observer: EventSource) {

    }

    /**
     * The task is dropped, so no observer is ever registered here.
     */
    override fun enqueueSubscribe(messageObserverSubscribeData: BaseMessageDispatcher.SubscriptionTask) {

    }

    override fun removeObserverFor(observer: EventSource, vararg keys: Int) {

    }

    override fun removeKeys(vararg keys: Int) {

    }
}
