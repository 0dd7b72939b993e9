/*
 * Adds one public field to the library's fragment activity. getLoadingLifecycle returns the field
 * unchanged, so it is null until something assigns it.
 */
package com.sybelio.library.liveroom.support.activity;

import com.sybelio.library.liveroom.loading.LoadingLifecycle;
import com.sybelio.library.liveroom.support.app.FragmentActivity;

/**
 * Base of the room's activities: the library's fragment activity, holding the room's loading,
 * which tells whether the room's screens may show.
 */
public class BaseLiveFragmentActivity extends FragmentActivity {

    /** Set once the room starts loading. */
    public LoadingLifecycle liveLoader;

    public LoadingLifecycle getLoadingLifecycle() {
        return liveLoader;
    }
}
