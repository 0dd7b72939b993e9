package com.sybelio.library.liveroom.collection;

import androidx.collection.SimpleArrayMap;

/**
 * 基于{@link SimpleArrayMap}的实现
 *
 * @param <K>
 * @param <V>
 */
public class LiveSimpleArrayMap<K, V> extends SimpleArrayMap<K, V> {
    /**
     * Create a new empty SimpleArrayMap.
     */
    public LiveSimpleArrayMap() {
        // Each constructor only forwards to the matching SimpleArrayMap constructor; no other
        // state is added.
        super();
    }

    /**
     * Create a new SimpleArrayMap with a given initial capacity.
     */
    public LiveSimpleArrayMap(int capacity) {
        super(capacity);
    }

    /**
     * Create a new SimpleArrayMap with the mappings from
     * the given SimpleArrayMap.
     */
    public LiveSimpleArrayMap(SimpleArrayMap<K, V> map) {
        super(map);
    }
}
