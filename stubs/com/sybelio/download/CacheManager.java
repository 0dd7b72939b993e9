// Stands in for the maker's com.sybelio.download.CacheManager: a cache folder under the app's cache dir.
package com.sybelio.download;

import com.sybelio.utils.ContextProvider;

import java.io.File;

public final class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public File getCacheDirectory() {
        File dir = new File(ContextProvider.getApplicationContext().getCacheDir(), "download");
        dir.mkdirs();
        return dir;
    }
}
