/*
 * Receives the session's current course layout data on message 109.
 */
package com.sybelio.library.liveroom.event.listener;

import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;

public interface LayoutLoadListener extends LiveListener {
    void onLayoutLoaded(CourseActivityLayoutData data);
}
