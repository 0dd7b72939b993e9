/*
 * An AppCompatImageView with no added behavior: the three constructors pass straight to the
 * parent, so the view can be made in code or inflated from XML with attributes and a default style
 * attribute.
 */
package com.sybelio.library.liveroom.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the course screens (video placeholders and screenshots).
 */
public class CourseImageView extends AppCompatImageView {

    public CourseImageView(Context context) {
        super(context);
    }

    public CourseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
