package com.sybelio.library.liveroom.support.app;

/**
 * Base of the course pages shown in a {@link FragmentPagerAdapter}.
 */
public class BaseFragment extends androidx.fragment.app.Fragment implements FragmentHost {
}
