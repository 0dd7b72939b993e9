/*
 * Static helpers with no state. The many background and image setters are aliases that end in
 * applyBackground or setImage, and both skip a null view. Url loading goes through Glide, either
 * straight into an ImageView at a fixed size or into a viewless target whose result goes only to
 * the callback. clear and reset both empty Glide's app-wide memory cache.
 */
package com.sybelio.library.liveroom.impl.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.sybelio.library.liveroom.impl.image.ImageLoadCallback;
import com.sybelio.library.liveroom.support.image.Callback;
import com.sybelio.utils.ContextProvider;

/**
 * Puts backgrounds and images on the course views: resources directly, urls through Glide.
 */
public class ViewStyler {

    public static void applyBackground(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    public static void setBackground(View view, int resId) {
        applyBackground(view, resId);
    }

    public static void setBackgroundRes(View view, int resId) {
        applyBackground(view, resId);
    }

    public static void loadBackground(View view, int resId) {
        applyBackground(view, resId);
    }

    /** A state-list background (pressed, enabled...). */
    public static void applySelector(View view, int resId) {
        applyBackground(view, resId);
    }

    public static void setImage(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    public static void loadImage(ImageView view, int resId) {
        setImage(view, resId);
    }

    public static void loadDrawable(ImageView view, int resId) {
        setImage(view, resId);
    }

    /** Loads the url into the view at width by height pixels. */
    public static void loadImage(ImageView view, String url, int width, int height, final ImageLoadCallback callback) {
        // override asks Glide for a width by height image; both listener methods return false, so
        // Glide still sets the drawable or error state on the view itself.
        Glide.with(view).load(url).override(width, height).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                                        @NonNull Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) {
                    // A failure without a GlideException still reaches the callback, with a new
                    // Exception naming the model.
                    callback.onFailure(e != null ? e : new Exception("图片加载失败：" + model));
                }
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target,
                                           @NonNull DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onSuccess(resource);
                }
                return false;
            }
        }).into(view);
    }

    /** Loads the url on its own; the callback gets the drawable or the failure. */
    public static void loadImage(Context context, final String url, final Callback callback) {
        // A null context fails at once on the caller's thread; callback is used without a null
        // check here and below, so it must be non-null.
        if (context == null) {
            callback.onError(new Exception("图片加载失败：" + url));
            return;
        }
        // The CustomTarget keeps no reference to the drawable, so there is nothing to drop in
        // onLoadCleared.
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onError(new Exception("图片加载失败：" + url));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Drops the images loaded for a room that closes. */
    public static void clear(Context context) {
        // Glide.get returns one instance for the whole app, so this empties every in-memory image,
        // not only this room's; Glide requires the main thread for clearMemory.
        Glide.get(context).clearMemory();
    }

    /** Drops the images an earlier room loaded. */
    public static void reset() {
        // Same as clear, using the application context so no caller context is needed.
        Glide.get(ContextProvider.getApplicationContext()).clearMemory();
    }
}
