/*
 * A LinearLayoutManager with only the one-argument constructor, which lays items out vertically
 * and not reversed.
 */
package com.sybelio.library.liveroom.support.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical linear layout of the course lists.
 */
public class ScrollLayoutManager extends LinearLayoutManager {

    public ScrollLayoutManager(Context context) {
        super(context);
    }
}
