/*
 * Adds to LinearLayout only onRemoved, an empty hook here that subclasses override to react when a
 * board takes them off the screen. The constructors cover creation in code, inflation from XML and
 * a default style attribute.
 */
package com.sybelio.library.liveroom.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A view group a board can hold: told by the board when it takes the group off the screen.
 */
public class CourseBaseLinearLayout extends LinearLayout {

    public CourseBaseLinearLayout(Context context) {
        super(context);
    }

    public CourseBaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseBaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The board removed this group.
     */
    public void onRemoved() {
    }
}
