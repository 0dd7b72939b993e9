package com.sybelio.library.liveroom.collection;

import androidx.collection.SparseArrayCompat;

/**
 * 基于{@link SparseArrayCompat}的实现
 *
 * @param <E>
 */
public class LiveSparseArray<E> extends SparseArrayCompat<E> {
}
