package com.sybelio.library.liveroom.support.app;

/**
 * A fragment that hosts a permission request (the checks cast it back to a Fragment).
 */
public interface FragmentHost {
}
