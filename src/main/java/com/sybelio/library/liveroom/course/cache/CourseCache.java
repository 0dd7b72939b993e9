/*
 * Clearing delegates entirely to LiveRoomState.courseController.reset; this class keeps no state
 * of its own.
 */
package com.sybelio.library.liveroom.course.cache;

import com.sybelio.library.liveroom.course.config.LiveRoomState;

/**
 * 课程缓存：回放的缩略图、标记和知识点，退出直播间时清空
 */
public class CourseCache {

    public static void clear() {
        LiveRoomState.courseController.reset();
    }
}
