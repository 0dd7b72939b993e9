/*
 * Fans Activity lifecycle events out to registered ActivityLifecycleListener instances, calling
 * each in registration order. The owner registers listeners with addListener and forwards each
 * lifecycle callback to the matching dispatch method; clearListeners drops them all. The list is
 * an unsynchronized ArrayList, so a listener that adds or clears listeners during a dispatch makes
 * the for-each loop throw ConcurrentModificationException.
 */
package com.sybelio.library.liveroom.impl.lifecycle;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityLifecycleDispatcher {
    private List<ActivityLifecycleListener> listeners = new ArrayList<>();

    /**
     * Duplicates are kept, so a listener added twice receives every event twice.
     */
    public final void addListener(ActivityLifecycleListener listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }


    public final void dispatchStop(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onStop(activity);
        }
    }

    public final void dispatchResume(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onResume(activity);
        }
    }

    public final void dispatchDestroy(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onDestroy(activity);
        }
    }

    public final void dispatchCreate(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onCreate(activity);
        }
    }

    public final void dispatchPause(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onPause(activity);
        }
    }

    /**
     * After clearing, every dispatch method loops over an empty list and does nothing until
     * listeners are added again.
     */
    public final void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

	public final void dispatchStart(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onStart(activity);
        }
	}

}
