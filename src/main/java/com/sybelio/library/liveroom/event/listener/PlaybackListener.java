/*
 * Message 201 delivers session layout data and a Boolean payload, null meaning false.
 */
package com.sybelio.library.liveroom.event.listener;

import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;

public interface PlaybackListener extends LiveListener {
    void onPlayback(CourseActivityLayoutData data, boolean sync);
}
