/*
 * Receives the session's current course layout data on message 204.
 */
package com.sybelio.library.liveroom.event.listener;

import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;

public interface ScheduleListener extends LiveListener {
    void onSchedule(CourseActivityLayoutData data);
}
