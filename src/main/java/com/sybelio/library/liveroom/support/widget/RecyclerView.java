/*
 * Subclasses the AndroidX RecyclerView without changes, so code here uses the plain name while
 * every constructor passes straight to the parent.
 */
package com.sybelio.library.liveroom.support.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The course screens' list view: the AndroidX RecyclerView under the name the layouts and views
 * use.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
