/*
 * Declares an int-keyed messaging interface. Its methods build string keys from a type code plus
 * values, objects, indexes, timestamps or names, send or clear messages by type or key, and take
 * BaseMessageDispatcher's SubscriptionTask or register and remove observers by int keys.
 */
package com.sybelio.library.liveroom.event.observer;

public interface MessageSink {

    String keyOf(int type, int value);

    String keyOfTimed(int type, int value, long timestamp);

    String sendEmptyMessageDelayed(int type, long timestamp);

    String keyFor(int type, Object object);

    String keyForIndex(int type, Object object, int index);

    String keyForIndexTimed(int type, Object object, int index, long timestamp);

    String keyForTimed(int type, Object object, long timestamp);

    String keyForName(int type, Object object, String name);

    String sendEventNow(int value);

    String sendEmptyMessage(int value);

    void clearKey(int type);

    void clearKeyRange(int type, int start, String objectId);

    void clearKeyNamed(int type, String key);

    void enqueueSubscribe(BaseMessageDispatcher.SubscriptionTask task);

    void unsubscribeObserver(EventSource observer);

    void removeObserverFor(EventSource observer, int... values);

    void removeKeys(int... values);

    String sendMessage(int type, Object value);

    void removeMessages(int type);

    void clearKeyPair(int type, int pval);

    void register(EventSource observer, int ... keys);

}
