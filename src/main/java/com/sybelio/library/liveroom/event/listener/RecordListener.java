/*
 * Message 205 calls onRecordStart and message 206 calls onRecordStop, both with session layout
 * data.
 */
package com.sybelio.library.liveroom.event.listener;

import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;

public interface RecordListener extends LiveListener {
    void onRecordStart(CourseActivityLayoutData data);

    void onRecordStop(CourseActivityLayoutData data);
}
