/*
 * Receives session course layout data when message 302 arrives.
 */
package com.sybelio.library.liveroom.event.listener;

import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;

public interface SwitchListener extends LiveListener {
    void onSwitch(CourseActivityLayoutData data);
}
