/*
 * Gives a view a rounded-rectangle outline of fixed size from its top-left corner. The size comes
 * from the constructor, not from the view, and clipping happens only when the view enables
 * clipToOutline.
 */
package com.sybelio.library.liveroom.support.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a video view to a width by height frame with corners of the given radius.
 */
public class VideoOutlineProvider extends ViewOutlineProvider {
    private final float radius;
    private final int width;
    private final int height;

    public VideoOutlineProvider(float radius, int width, int height) {
        this.radius = radius;
        this.width = width;
        this.height = height;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, width, height, radius);
    }
}
