/*
 * Receives the session's current course layout data on message 108.
 */
package com.sybelio.library.liveroom.event.listener;

import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;

public interface LayoutChangeListener extends LiveListener {
    void onLayoutChanged(CourseActivityLayoutData data);
}
