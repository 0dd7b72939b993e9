/*
 * Loads remote images into itself through Glide. A null or empty url clears any load in flight and
 * shows nothing or a placeholder; otherwise Glide fetches the url into this view.
 */
package com.sybelio.library.liveroom.support.widget.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Image view that loads its picture (avatar, decoration) from a url.
 */
public class LiveImageView extends AppCompatImageView {

    public LiveImageView(Context context) {
        super(context);
    }

    public LiveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            // Clearing cancels an earlier request, so a slow load cannot replace the empty state
            // later.
            Glide.with(this).clear(this);
            setImageDrawable(null);
            return;
        }
        Glide.with(this).load(url).into(this);
    }

    /** Shows placeholderRes while loading and when the url is empty or fails. */
    public void setUrl(String url, int placeholderRes) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(this).clear(this);
            setImageResource(placeholderRes);
            return;
        }
        // A new load into the same view makes Glide cancel the previous request for it.
        Glide.with(this).load(url).placeholder(placeholderRes).error(placeholderRes).into(this);
    }
}
