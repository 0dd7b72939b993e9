/*
 * Two player kinds with no numeric code, unlike CourseVideoType.
 */
package com.sybelio.library.liveroom.entity.meta;

/**
 * 播放器类型：直播流或回放点播
 */
public enum CoursePlayerType {
    LIVE,
    PLAYBACK
}
