/*
 * A relative-layout view that adds nothing to CourseRelativeLayout; each of its four constructors
 * passes its arguments straight to the matching parent constructor, covering creation in code and
 * XML inflation with optional style attributes.
 */
package com.sybelio.library.liveroom.glx.feature.preview.placeholder;

import android.content.Context;
import android.util.AttributeSet;

import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;

public class CourseVideoPlaceholderView extends CourseRelativeLayout {

    public CourseVideoPlaceholderView(Context context) {
        super(context);
    }

    public CourseVideoPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseVideoPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CourseVideoPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
