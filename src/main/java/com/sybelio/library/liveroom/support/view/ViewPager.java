/*
 * Adds no behaviour. The Context constructor serves creation in code, and the AttributeSet one
 * serves layout inflation, which a view used in XML needs.
 */
package com.sybelio.library.liveroom.support.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The course screens' pager: the AndroidX ViewPager under the name the layouts use.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
