/*
 * Fixes the behaviour so that only the current page reaches RESUMED and the other pages stop at
 * STARTED; subclasses supply getItem and getCount.
 */
package com.sybelio.library.liveroom.support.app;

import androidx.fragment.app.FragmentManager;

/**
 * Pages of {@link BaseFragment}s, the current one resumed.
 */
public abstract class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public FragmentPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
