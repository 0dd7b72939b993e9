/*
 * Makes the base course view defer its building. Because isLazy answers true, the base constructor
 * skips initViews(Context), and the built flag lets the first of initViews(), onHideLayout() or
 * attach run it exactly once.
 */
package com.sybelio.library.liveroom.support.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A course view that builds its content on its first attach, or earlier through initViews() or
 * onHideLayout(), not in its constructor.
 */
public class CourseLazyRelativeLayout extends CourseRelativeLayout {
    private boolean built;

    public CourseLazyRelativeLayout(Context context) {
        super(context);
    }

    public CourseLazyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseLazyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isLazy() {
        return true;
    }

    /**
     * Builds the content now, once.
     */
    public void initViews() {
        if (!built) {
            // Set before building, so a call back into initViews() from inside the build returns
            // at once instead of building twice.
            built = true;
            initViews(getContext());
        }
    }

    /**
     * Builds the content now, in its initial (hidden) state, so it can be updated before it is
     * shown.
     */
    public void onHideLayout() {
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        // Builds before the base attach runs, so onBound already sees finished content.
        initViews();
        super.onAttachedToWindow();
    }
}
