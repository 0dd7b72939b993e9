package com.sybelio.library.liveroom.support.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to a width by height rectangle with corners of the given radius.
 */
public class RoundedOutlineProvider extends ViewOutlineProvider {
    private final int radius;
    private final int width;
    private final int height;

    public RoundedOutlineProvider(int radius, int width, int height) {
        this.radius = radius;
        this.width = width;
        this.height = height;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, width, height, radius);
    }
}
