/*
 * Two lifecycle-style callbacks, one receiving the Android Context being attached.
 */
package com.sybelio.library.liveroom.event.listener;

import android.content.Context;

public interface ActivityHook {
    void onStart();
    void onAttach(Context context);
}
