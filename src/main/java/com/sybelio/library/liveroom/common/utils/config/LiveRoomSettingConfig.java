/*
 * Holds two user settings behind getter and setter pairs, plus httpHost, read from
 * liveroom.http_host when an instance is built and null when that property is unset.
 */
package com.sybelio.library.liveroom.common.utils.config;

import com.sybelio.library.liveroom.entity.meta.CourseVideoLayout;

/**
 * 用户设置（护眼模式、主视频布局）和服务地址设置：
 * HTTP 服务地址取课程数据的 http_host，没有时取设置 liveroom.http_host
 */
public class LiveRoomSettingConfig {
    private boolean protectEye = false;
    private CourseVideoLayout courseVideoLayout = CourseVideoLayout.NORMAL;
    public String httpHost = System.getProperty("liveroom.http_host");

    public boolean getProtectEye() {
        return protectEye;
    }

    public void setProtectEye(boolean protectEye) {
        this.protectEye = protectEye;
    }

    public CourseVideoLayout getCourseVideoLayout() {
        return courseVideoLayout;
    }

    /**
     * Pairs with getCourseVideoLayout; the value starts as NORMAL.
     */
    public void setCurrentMainVideoLayout(CourseVideoLayout courseVideoLayout) {
        this.courseVideoLayout = courseVideoLayout;
    }
}
