/*
 * Receives the session's current course layout data on message 301.
 */
package com.sybelio.library.liveroom.event.listener;

import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;

public interface ProgressListener extends LiveListener {
    void onProgress(CourseActivityLayoutData data);
}
