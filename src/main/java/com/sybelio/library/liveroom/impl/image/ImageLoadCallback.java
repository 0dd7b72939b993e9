/*
 * Gets a loaded image as a plain Object, or the failure.
 */
package com.sybelio.library.liveroom.impl.image;

/**
 * Result of loading an image from a url into a view.
 */
public interface ImageLoadCallback {

    void onSuccess(Object bitmap);

    void onFailure(Exception exception);
}
