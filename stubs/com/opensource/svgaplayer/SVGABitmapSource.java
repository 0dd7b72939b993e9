// Plain stand-in for the SVGAPlayer fork's com.opensource.svgaplayer.SVGABitmapSource: where bitmaps are pooled.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

public final class SVGABitmapSource {

    private static volatile CacheSourceLoader loader;

    private SVGABitmapSource() {
    }

    /** Sets the pool that frame bitmaps come from and go back to; null drops it. */
    public static void init(CacheSourceLoader cacheSourceLoader) {
        loader = cacheSourceLoader;
    }

    public interface CacheSourceLoader {
        Bitmap get(int width, int height, Bitmap.Config config);

        void put(Bitmap bitmap);

        void recycle(Bitmap bitmap);
    }
}
