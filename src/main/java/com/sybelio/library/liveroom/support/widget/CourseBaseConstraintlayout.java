/*
 * Adds to ConstraintLayout only onRemoved, an empty hook here that subclasses override to react
 * when a board takes them off the screen. The three constructors cover creation in code, inflation
 * from XML and a default style attribute.
 */
package com.sybelio.library.liveroom.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A view group a board can hold: told by the board when it takes the group off the screen.
 */
public class CourseBaseConstraintlayout extends ConstraintLayout {

    public CourseBaseConstraintlayout(Context context) {
        super(context);
    }

    public CourseBaseConstraintlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseBaseConstraintlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The board removed this group.
     */
    public void onRemoved() {
    }
}
