/*
 * Adds to RelativeLayout only onRemoved, an empty hook here that subclasses override to react when
 * a board takes them off the screen. The constructors cover code, XML inflation and a default
 * style; the four-argument constructor, with a style resource, exists in RelativeLayout only from
 * API 21.
 */
package com.sybelio.library.liveroom.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A view group a board can hold: told by the board when it takes the group off the screen.
 */
public class CourseBaseRelativeLayout extends RelativeLayout {

    public CourseBaseRelativeLayout(Context context) {
        super(context);
    }

    public CourseBaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseBaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CourseBaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The board removed this group.
     */
    public void onRemoved() {
    }
}
