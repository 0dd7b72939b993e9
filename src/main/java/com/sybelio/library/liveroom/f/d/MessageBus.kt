/*
 * Keeps ordered queues of QueueData, one per integer id, and dispatches their entries one at a
 * time. schedule adds an entry and calls executeQueue. executeQueue drops expired entries from the
 * front, dispatches the first unstarted entry and stops; a started entry at the front holds back
 * all later ones. clear and clearNamed mark an entry expired and re-run executeQueue so the next
 * entry goes out. Entries are keyed by their random key, and insertion order is the dispatch
 * order.
 */
package com.sybelio.library.liveroom.f.d

import com.sybelio.library.liveroom.collection.LiveArrayMap
import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.event.observer.MessageSink
import com.sybelio.library.liveroom.message.MessageDispatcher

class MessageBus {
    /**
     * Each queue id maps to a LinkedHashMap keyed by QueueData.key, and insertion order sets
     * dispatch order; the map is created on the first schedule for that id.
     */
    private val queues: LiveArrayMap<Int, LinkedHashMap<String, QueueData>?> = LiveArrayMap<Int, LinkedHashMap<String, QueueData>?>()

    fun release() {
        queues.clear()
    }

    /**
     * Returns the entry key as the token for clearNamed; null data queues nothing and returns
     * null.
     */
    fun schedule(queueId: Int, data: QueueData?): String? {
        if (data != null) {
            var map: LinkedHashMap<String,QueueData>? = queues.get(queueId)
            if (map == null) {
                map = LinkedHashMap<String, QueueData>()
                queues.put(queueId, map)
            }
            // Scheduling the same QueueData again overwrites it under the same key, and
            // LinkedHashMap keeps its original position.
            map[data.key] = data

            LiveLog.d(TAG, "add queue:" + queueId + " key:" + data.data + " size:" + map.size)

            // If an earlier entry is already started, this call dispatches nothing and the new
            // entry waits for clear or clearNamed.
            executeQueue(queueId)
        }

        return data?.key
    }

    /**
     * Removes the entry outright without marking it expired or re-running the queue.
     */
    fun clearEvent(queueId: Int, data: QueueData?) {
        if (data != null) {
            var map: LinkedHashMap<String,QueueData>? = queues.get(queueId)
            if (map != null) {
                if (map.containsKey(data.key)){
                    map.remove(data.key)

                    LiveLog.d(TAG, "remove queue:" + queueId + " key:" + data.data)
                }
            }
        }
    }

    fun clearEventNamed(queueId: Int, data: QueueData?, token: String) {
        if (data != null) {
            var map: LinkedHashMap<String,QueueData>? = queues.get(queueId)
            if (map != null) {
                // The entry is removed only when it is present and its key also equals token.
                if (map.containsKey(data.key) && data.key.equals(token)){
                    map.remove(data.key)

                    LiveLog.d(TAG, "remove queue:" + queueId + " key:" + data.data)
                }
            }
        }
    }

    /**
     * 保证线程安全
     */
    @Synchronized
    fun executeQueue(queueId: Int) {
        var map = queues.get(queueId)

        // An id with no map yields an empty set, so the loop does nothing.
        var keys: MutableSet<String> = map?.keys ?: mutableSetOf()

        // Iterates over a copy of the keys so that removing expired entries inside the loop does
        // not disturb the iteration.
        val iterator: Iterator<String> = ArrayList(keys).iterator()

        while (iterator.hasNext()) {
            val key = iterator.next()
            var data = map?.get(key)

            if (data == null) {
                LiveLog.d(TAG, "continue  queue:" + queueId + " count:" + map?.size)
                continue
            }

            // Expired entries are dropped and the scan moves on, so after the front entry is
            // cleared the next one is dispatched in the same call.
            if (data.expired) {
                map?.remove(data.key)

                continue
            }

            LiveLog.d(TAG, "execute:" + data.started)

            // Example: the queue holds A (started, expired), B and C. A is removed, B is marked
            // started and dispatched, and the method returns with C waiting.
            if (!data.started) {
                data.started = true

                when (data.type) {
                    EventType.MsgType -> {
                        LiveLog.d(TAG, "send async queue:" + queueId + " key:" + data.data)
                        MessageDispatcher.getLiveObserver()
                            .keyForName(
                                data.data,
                                data.extra,
                                data.key
                            )
                    }

                    EventType.Event -> {
                        LiveLog.d(TAG, "send async queue:" + queueId + " key:" + data.data)
                        // Event entries must carry an Int in data, because of the cast below.
                        var sink: MessageSink =
                            MessageDispatcher.getLiveDispatch()
                        sink.keyForName(
                            data.data as Int,
                            data.extra,
                            data.key
                        )
                    }
                    // An entry with a null type is marked started but never sent, so it holds back
                    // the queue until it is cleared.
                    null -> {}
                }

                // 每次只派发一条消息，等待其结束后再继续
                return
            } else {
                // A started entry that is not expired is still in flight, so the scan stops and
                // later entries wait.
                LiveLog.d(TAG, "continue  queue:" + queueId + " count:" + map?.size)

                break
            }
        }
    }

    fun clear(queueId: Int) {
        var map = queues.get(queueId)

        var data: QueueData? = null
        if (map != null) {
            // Only the oldest entry, the first in insertion order, is expired; on an empty map the
            // key is null and nothing is marked.
            val key = map.keys.firstOrNull()

            data = map[key]
        }

        if (data != null) {
            data.expired = true

            LiveLog.d(TAG, "expire queue:" + queueId + " key:" + data!!.data)
        }

        // Re-running removes the expired front entry and dispatches the next one.
        executeQueue(queueId)
    }

    /**
     * token is the key returned by schedule; an unknown token still re-runs the queue.
     */
    fun clearNamed(queueId: Int, token: String) {
        var map = queues.get(queueId)

        // Looks up the exact entry by token, so it may expire an entry that is not at the front;
        // it is removed only when a scan reaches it.
        var data: QueueData? = map?.get(token)

        if (data != null) {
            data.expired = true

            LiveLog.d(TAG, "expire queue:" + queueId + " key:" + data!!.data)
        }

        executeQueue(queueId)
    }

    companion object {
        private const val TAG = "MessageQueue"
    }
}
