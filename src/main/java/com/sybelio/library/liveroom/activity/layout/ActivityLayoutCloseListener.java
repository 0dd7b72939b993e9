/*
 * Callback that receives the CourseActivityLayoutData when an activity layout closes.
 */
package com.sybelio.library.liveroom.activity.layout;

import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;

/**
 * 活动界面关闭
 */
public interface ActivityLayoutCloseListener {
    void onActivityLayoutClose(CourseActivityLayoutData data);
}
