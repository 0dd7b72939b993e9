/*
 * Holds page-wide layout state and forwards every size and margin query to currentCourseLayout, so
 * replacing that one field changes all reported sizes at once. Screen size and the two flags are
 * public fields that callers write directly; the getters only read them.
 */
package com.sybelio.library.liveroom.entity;

import android.graphics.Rect;

import com.sybelio.library.liveroom.entity.base.ICourseLayout;
import com.sybelio.library.liveroom.entity.layout.normal.CourseNormalLayout;

/**
 * 课程页面布局数据：横屏屏幕尺寸、当前课程布局、全屏和沉浸式状态。
 * first 为主屏（课件视频），second 为右侧从屏，teacher 为从屏里的老师视频
 */
public class CourseActivityLayoutData {
    public int landscapeScreenWidth;
    public int landscapeScreenHeight;
    /**
     * Starts as a CourseNormalLayout built with 0, 0, so the forwarding getters never see null
     * before a real layout is assigned.
     */
    public ICourseLayout currentCourseLayout = new CourseNormalLayout(0, 0);
    public boolean fullscrean;
    public boolean immersive;

    public int getLandscapeScreenWidth() {
        return landscapeScreenWidth;
    }

    public int getLandscapeScreenHeight() {
        return landscapeScreenHeight;
    }

    /**
     * Nothing is cached here; each call asks the current layout, so a value can change after
     * initLayout runs on it.
     */
    public int getLandscapeFirstWidth() {
        return currentCourseLayout.getCourseVideoWidth();
    }

    public int getLandscapeFirstHeight() {
        return currentCourseLayout.getCourseVideoHeight();
    }

    public int getLandscapeSecondWidth() {
        return currentCourseLayout.getSecondVideoWidth();
    }

    public int getLandscapeTeacherHeight() {
        return currentCourseLayout.getTeacherVideoHeight();
    }

    public int getSplitScreenWidth() {
        return currentCourseLayout.getSplitScreenWidth();
    }

    public int getSplitScreenHeight() {
        return currentCourseLayout.getSplitScreenHeight();
    }

    public int getSplitTeacherWidth() {
        return currentCourseLayout.getSplitTeacherWidth();
    }

    public int getSplitTeacherHeight() {
        return currentCourseLayout.getSplitTeacherHeight();
    }

    public Rect getCourseVideoMarin() {
        return currentCourseLayout.getCourseVideoMarin();
    }

    public boolean isFullscrean() {
        return fullscrean;
    }

    public boolean isImmersive() {
        return immersive;
    }
}
