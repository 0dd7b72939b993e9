/*
 * Counterpart of the close callback, receiving CourseActivityLayoutData on open.
 */
package com.sybelio.library.liveroom.activity.layout;

import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;

/**
 * 活动界面打开
 */
public interface ActivityLayoutOpenListener {
    void onActivityLayoutOpen(CourseActivityLayoutData data);
}
