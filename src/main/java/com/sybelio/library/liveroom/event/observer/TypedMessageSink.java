/*
 * Generic counterpart of MessageSink keyed by values of T. It builds string keys from a T plus
 * types, timestamps, objects, indexes or names, and it clears keys. Its subscribe, unsubscribe,
 * unsubscribeObserver and unsubscribeKeys match the varargs signatures that BaseMessageDispatcher
 * declares.
 */
package com.sybelio.library.liveroom.event.observer;

public interface TypedMessageSink <T>{

    String nameOf(T value);

    void subscribe(EventSource observer, T ... keys);

    void unsubscribe(EventSource observer, T ... keys);

    void unsubscribeObserver(EventSource observer);

    String keyForValue(T type, Object value);

    void unsubscribeKeys(T... keys);

    void removeKey(T key);

    String keyOf(T name, int type);

    String keyOfValue(T key);

    String keyOfTimed(T key, int type, long timestamp);

    void clearKeyNamed(int step, T key, String name);

    void clearKey(int type);

    String keyOfStamp(T key, long timestamp);

    String keyFor(T key, Object object);

    String keyForIndex(T key, Object object, int index);

    String keyForIndexTimed(T key, Object object, int index, long timestamp);

    String keyForTimed(T key, Object object, long timestamp);

    String keyForName(T key, Object object, String name);

    void clearKeyFor(int type, T key);

    void clearKeyNamed(int type, String key);
}
