/*
 * Adds nothing to EventDispatcher: the constructor hands the feature straight to the super
 * constructor, so all behaviour is inherited.
 */
package com.sybelio.library.liveroom.framework.lifecycle;

import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.LiveListener;

/**
 * Delivers the room's events to a feature: the event dispatcher, under the name the features use.
 */
public class FeatureLifecycleObserver extends EventDispatcher {

    public FeatureLifecycleObserver(LiveListener feature) {
        super(feature);
    }
}
