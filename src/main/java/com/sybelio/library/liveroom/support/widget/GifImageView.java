/*
 * Lets callers set an image resource and start or stop it without checking its type. playGif and
 * stopGif act only when the current drawable implements Animatable, such as an animated vector or
 * an animation list.
 */
package com.sybelio.library.liveroom.support.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for the animated icons (waiting, recording wave); plays the drawable when it can
 * animate and shows it still otherwise.
 */
public class GifImageView extends AppCompatImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGifResource(int resId) {
        // Only sets the drawable; playback waits for playGif.
        setImageResource(resId);
    }

    public void playGif() {
        // A null or still drawable fails the instanceof test, so the call does nothing.
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public void stopGif() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }
}
