/*
 * Two states only, with no values attached beyond their names.
 */
package com.sybelio.library.liveroom.entity.meta;

/**
 * 主视频布局：正常或全屏
 */
public enum CourseVideoLayout {
    NORMAL,
    FULL_SCREEN
}
