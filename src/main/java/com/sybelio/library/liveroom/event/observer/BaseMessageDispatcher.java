/*
 * Keeps a map from string keys to observer lists and passes each handled envelope to the observers
 * under its key. Subscribe and unsubscribe calls only queue SubscriptionTask records.
 * handleMessage drains that queue before each delivery, so list changes are applied on the thread
 * that delivers messages and take effect from the next handled envelope. The send methods stamp an
 * envelope with this dispatcher's channel and an id, turn its key into an integer with
 * obtainKeyId, and pass it to the ObserverRegistry set through setDispatcher. That registry routes
 * it back to handleMessage by channel. Subclasses define how keys and payloads are read and how
 * one observer is called.
 */
package com.sybelio.library.liveroom.event.observer;

import androidx.collection.ArrayMap;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.ExceptionExecute;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.f.d.MessageBus;
import com.sybelio.library.liveroom.collection.LiveArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class BaseMessageDispatcher<T, V> {

    /**
     * Codes stored in SubscriptionTask.type. dispatchMessage runs a subscribe or an unsubscribe
     * for them and ignores any other value.
     */
    private static final int MSG_UNSUBSCRIBE = -10001;
    private static final int MSG_SUBSCRIBE = -10000;

    /**
     * One queued list change: keys already converted by keysOf, an observer, or both. Which of
     * these is null picks the mode doUnsubscribe uses.
     */
    public static class SubscriptionTask {
        public String[] keys;
        public EventSource observer;
        public int type;

        /**
         * Called once a task has been processed, so a drained task no longer references its
         * observer.
         */
        public void clearObserver() {
            observer = null;
        }

        public SubscriptionTask(String[] keys, EventSource observer) {
            this.keys = keys;
            this.observer = observer;
        }

        public SubscriptionTask(String[] keys) {
            this.keys = keys;
            this.observer = null;
        }

        public SubscriptionTask(EventSource observer) {
            this.keys = null;
            this.observer = observer;
        }

    }

    /**
     * key and Observer
     */
    private final LiveArrayMap<String, List<EventSource>> observerLists = new LiveArrayMap<>();
    /**
     * Caches each key's handler message id, so a key keeps the same id until release clears the
     * cache.
     */
    private final LiveArrayMap<String, Integer> keyIds = new LiveArrayMap<>();
    /**
     * Concurrent queue, so callers on any thread can enqueue while dispatchQueued drains it.
     */
    private final ConcurrentLinkedQueue<SubscriptionTask> pendingQueue = new ConcurrentLinkedQueue<>();
    private final String baseKey;
    // Numbered across all dispatchers: the object and integer emitters share one handler, so one's
    // removeMessages(id) must not drop the other's queued message.
    private static int keyIndex = 1;
    /**
     * Set by ObserverRegistry.register. While it is null, as before registration or after release,
     * the send methods skip sending and just return the envelope's id, which may still be null.
     */
    protected ObserverRegistry dispatcher;
    protected MessageBus messageBus;

    public BaseMessageDispatcher(String baseKey) {
        this.baseKey = baseKey;
    }

    public BaseMessageDispatcher(String baseKey, MessageBus messageBus) {
        this.baseKey = baseKey;
        this.messageBus = messageBus;
    }

    public void setDispatcher(ObserverRegistry dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Only queued: the observer keeps getting messages for these keys until handleMessage next
     * drains the queue.
     */
    public void unsubscribe(EventSource observer, T... keys) {
        enqueueUnsubscribe(new SubscriptionTask(keysOf(keys), observer));
    }

    public void clearQueue() {
        pendingQueue.clear();
    }

    protected void enqueueUnsubscribe(SubscriptionTask task) {
        task.type = MSG_UNSUBSCRIBE;
        pendingQueue.add(task);
    }

    /**
     * Fills channel, keeps a caller-set id or creates a UUID, then calls the registry's
     * removeMessages with this key's id.
     */
    public String sendMessage(MessageEnvelope<V> message) {
        if (dispatcher != null) {
            message.channel = getKey();
            if (message.id == null) {
                message.id = UUID.randomUUID().toString();
            }
            dispatcher.removeMessages(obtainKeyId(message));
        }
        return message.id;
    }

    /**
     * Same stamping as sendMessage, then passes the envelope to ObserverRegistry.send with the
     * key's id as the message code.
     */
    public String sendMessageWithCallback(MessageEnvelope<V> message) {
        if (dispatcher != null) {
            message.channel = getKey();
            if (message.id == null) {
                message.id = UUID.randomUUID().toString();
            }
            dispatcher.send(message, obtainKeyId(message));
        }
        return message.id;
    }

    /**
     * Always overwrites the id with a new UUID and calls the registry's dispatchMessage directly.
     * Observers therefore run on the calling thread before this method returns.
     */
    public String sendMessageReset(MessageEnvelope<V> message) {
        if (dispatcher != null) {
            message.channel = getKey();
            message.id = UUID.randomUUID().toString();
            dispatcher.dispatchMessage(obtainKeyId(message), message);
        }
        return message.id;
    }

    public void setMessageBus(MessageBus messageBus) {
        this.messageBus = messageBus;
    }

    public void dispatchMessage(SubscriptionTask task) {
        if (task.type == MSG_SUBSCRIBE) {
            doSubscribe(task);
        } else if (task.type == MSG_UNSUBSCRIBE) {
            doUnsubscribe(task);
        }
    }

    protected void doSubscribe(SubscriptionTask task) {
        // A null task or observer adds nothing. The contains check keeps one entry per observer
        // and key, so a repeated subscribe needs only one unsubscribe.
        if (task != null && task.observer != null) {
            for (String key : task.keys) {
                List<EventSource> observers = observerLists.get(key);
                if (observers == null) {
                    observers = Collections.synchronizedList(new ArrayList<EventSource>());
                    observerLists.put(key, observers);
                }
                if (!observers.contains(task.observer)) {
                    observers.add(task.observer);
                }
                if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportMessageDispatchLog()) {
                    LiveLog.d(ObserverRegistry.TAG, "==add key: " + key + " observer:" + task.observer.getClass().getSimpleName());
                }
            }
        }
        if (task != null) {
            task.clearObserver();
        }
    }

    protected void enqueueSubscribe(SubscriptionTask task) {
        task.type = MSG_SUBSCRIBE;
        pendingQueue.add(task);
    }

    public abstract String keyOf(MessageEnvelope<V> message);

    /**
     * Numbers keys in first-seen order. If key "a" comes first it gets 1, a later "b" gets 2, and
     * "a" again returns the cached 1.
     */
    public int obtainKeyId(MessageEnvelope<V> message) {
        String key = keyOf(message);
        Integer index = keyIds.get(key);
        if (index == null) {
            // Looks again under the class lock, so two threads that both see no id for the same
            // key don't assign it two numbers.
            synchronized (BaseMessageDispatcher.class) {
                index = keyIds.get(key);
                if (index == null) {
                    index = keyIndex;
                    keyIndex++;
                    keyIds.put(key, index);
                }
            }
        }
        return index;
    }

    public void subscribe(EventSource observer, T... ctx) {
        enqueueSubscribe(new SubscriptionTask(keysOf(ctx), observer));
    }

    /**
     * Clears queued tasks and cached ids and drops the registry, but the observer lists stay.
     * keyIndex is not reset, so a key seen again later gets a new, higher id.
     */
    public void release() {
        clearQueue();
        this.dispatcher = null;
        keyIds.clear();
    }

    public void unsubscribeObserver(EventSource observer) {
        enqueueUnsubscribe(new SubscriptionTask(observer));
    }

    public void unsubscribeKeys(T... keys) {
        enqueueUnsubscribe(new SubscriptionTask(keysOf(keys)));
    }

    public abstract void onMessage(EventSource observer, T circle, MessageEnvelope<V> message);

    /**
     * Passes only the envelope's id to the message bus, with code 110. messageBus must have been
     * set by the constructor or by setMessageBus.
     */
    public void postMessage(MessageEnvelope<V> message) {
        messageBus.clearNamed(110, message.id);
    }

    public abstract String[] keysOf(T... keys);

    public abstract T payloadOf(MessageEnvelope<V> message);

    public String getKey() {
        return baseKey;
    }

    /**
     * Same stamping as sendMessage, then hands delayedTime on to ObserverRegistry.sendDelayed.
     */
    public String sendMessageDelayed(MessageEnvelope<V> message, long delayedTime) {
        if (dispatcher != null) {
            message.channel = getKey();
            if (message.id == null) {
                message.id = UUID.randomUUID().toString();
            }
            dispatcher.sendDelayed(message, obtainKeyId(message), delayedTime);
        }
        return message.id;
    }

    /**
     * Checks the queue before locking to skip the lock when idle, then checks again inside it. The
     * lock on ObserverRegistry.class lets one drain run at a time, and polling until null also
     * applies tasks queued during the drain.
     */
    private void dispatchQueued() {
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportMessageDispatchLog()) {
            LiveLog.d(ObserverRegistry.TAG, "==execute queue to observer all==");
        }
        if (!pendingQueue.isEmpty()) {
            synchronized (ObserverRegistry.class) {
                if (!pendingQueue.isEmpty()) {
                    SubscriptionTask task = pendingQueue.poll();
                    while (task != null) {
                        dispatchMessage(task);
                        task = pendingQueue.poll();
                    }
                }
            }
        }
    }

    /**
     * The what code is not used. The method always returns false, so
     * ObserverRegistry.dispatchMessage goes on to the next dispatcher on the same channel. A null
     * key or payload skips delivery, but the queued tasks have already been applied.
     */
    public boolean handleMessage(int what, MessageEnvelope<V> message) {
        dispatchQueued();
        String key = keyOf(message);
        if (key == null) {
            return false;
        }

        T payload = payloadOf(message);
        if (payload == null) {
            return false;
        }
        List<EventSource> observers = observerLists.get(key);
        if (observers != null) {
            // Loops over a copy, so observers added or removed during the callbacks don't disturb
            // this loop.
            List<EventSource> observerList = new ArrayList<>(observers);
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportMessageDispatchLog()) {
                LiveLog.d(ObserverRegistry.TAG, "==handleMessage key:" + key + " observer:" + observerList.size());
            }
            for (EventSource observer : observerList) {
                // A failing observer's exception goes to ExceptionExecute.process, and the
                // remaining observers still receive the message.
                try {
                    onMessage(observer, payload, message);
                } catch (Exception e) {
                    ExceptionExecute.process(e);
                }
            }
        }
        return false;
    }

    /**
     * Three modes. Keys plus an observer remove that observer under those keys; keys alone clear
     * those keys' lists; an observer alone removes it from every key. With both null, nothing
     * changes.
     */
    protected void doUnsubscribe(SubscriptionTask task) {
        if (task != null) {
            ArrayMap<String, String> removeKeys = new LiveArrayMap<>();
            if (task.keys != null) {
                for (String key : task.keys) {
                    List<EventSource> observers = observerLists.get(key);
                    if (observers != null) {
                        if (task.observer != null) {
                            if (observers.contains(task.observer)) {
                                observers.remove(task.observer);
                                if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportMessageDispatchLog()) {
                                    LiveLog.d(ObserverRegistry.TAG, "==unsubscribe subscriber observer:" + task.observer.getClass().getSimpleName());
                                }
                            }
                        } else {
                            observers.clear();
                            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportMessageDispatchLog()) {
                                LiveLog.d(ObserverRegistry.TAG, "==unsubscribe subscriber key:" + key);
                            }
                        }
                        // Keys whose lists end up empty are collected here and dropped from the
                        // map after the loops.
                        if (observers.size() == 0) {
                            removeKeys.put(key + "",
                                    key + "");
                            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportMessageDispatchLog()) {
                                LiveLog.d(ObserverRegistry.TAG, "==unsubscribe subscriber empty observerListMap key:" + key);
                            }
                        } else if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportMessageDispatchLog()) {
                            LiveLog.d(ObserverRegistry.TAG, "==unsubscribe subscriber observerListMap count:" + observers.size() + " key:" + key);
                        }
                    }
                }
            } else if (task.observer != null) {
                for (int index = 0; index < observerLists.size(); index++) {
                    List<EventSource> observers = observerLists.valueAt(index);
                    if (observers.contains(task.observer)) {
                        observers.remove(task.observer);
                        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportMessageDispatchLog()) {
                            LiveLog.d(ObserverRegistry.TAG, "==unsubscribe subscriber observer:" + task.observer.getClass().getSimpleName());
                        }
                        if (observers.size() == 0) {
                            String key = observerLists.keyAt(index);
                            removeKeys.put(key,
                                    key);
                            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportMessageDispatchLog()) {
                                LiveLog.d(ObserverRegistry.TAG, "==unsubscribe subscriber empty observerListMap key:" + key);
                            }
                        } else if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportMessageDispatchLog()) {
                            String key = observerLists.keyAt(index);
                            LiveLog.d(ObserverRegistry.TAG, "==unsubscribe subscriber observerListMap count:" + observers.size() + " key:" + key);
                        }
                    }
                }
            }
            // Removal waits until the scans finish, because removing inside the index-based loop
            // over observerLists would shift later entries and skip one.
            for (int index = 0; index < removeKeys.size(); index++) {
                String removeKey = removeKeys.valueAt(index);
                observerLists.remove(removeKey);
                if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportMessageDispatchLog()) {
                    // Only logs: reports a key that still holds observers after its removal.
                    List<EventSource> eventSources = observerLists.get(removeKey);
                    if (eventSources != null && eventSources.size() > 0) {
                        LiveLog.e(ObserverRegistry.TAG, "==unsubscribe subscriber need empty observerListMap key:" + removeKey);
                    }
                }
            }
        }
        if (task != null) {
            task.clearObserver();
        }
    }

}
