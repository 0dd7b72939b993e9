/*
 * Receives the session's current course layout data on message 203.
 */
package com.sybelio.library.liveroom.event.listener;

import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;

public interface StartListener extends LiveListener {
    void onCourseStart(CourseActivityLayoutData data);
}
