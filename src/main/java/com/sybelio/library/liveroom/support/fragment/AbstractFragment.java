package com.sybelio.library.liveroom.support.fragment;

import android.app.Fragment;

/**
 * Base of the panels the course views put in through the activity's (framework) fragment manager.
 */
public abstract class AbstractFragment extends Fragment {
}
