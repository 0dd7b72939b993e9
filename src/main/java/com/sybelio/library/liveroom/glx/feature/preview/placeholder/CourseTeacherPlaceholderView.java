/*
 * A relative-layout view with no behavior of its own; each of its four constructors only forwards
 * to the matching CourseRelativeLayout constructor, so it can be created in code or inflated from
 * XML, with or without style attributes.
 */
package com.sybelio.library.liveroom.glx.feature.preview.placeholder;

import android.content.Context;
import android.util.AttributeSet;

import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;

public class CourseTeacherPlaceholderView extends CourseRelativeLayout {

    public CourseTeacherPlaceholderView(Context context) {
        super(context);
    }

    public CourseTeacherPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseTeacherPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CourseTeacherPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
