/*
 * A static pass-through to ContextCompat.getDrawable, whose result may be null; CourseImageLoader
 * asserts that it is not.
 */
package com.sybelio.library.liveroom.support.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Resource drawables of the course screens.
 */
public class DrawableUtils {

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
