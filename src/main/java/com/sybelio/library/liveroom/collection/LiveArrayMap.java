package com.sybelio.library.liveroom.collection;

import androidx.collection.ArrayMap;

/**
 * 基于{@link ArrayMap}的实现
 *
 * @param <K>
 * @param <V>
 */
public class LiveArrayMap<K, V> extends ArrayMap<K, V> {
}
