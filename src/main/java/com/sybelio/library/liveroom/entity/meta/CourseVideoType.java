/*
 * Numbered video types, looked up from a play_mode through fromType.
 */
package com.sybelio.library.liveroom.entity.meta;

/**
 * 课程视频类型，type 与课程数据的 play_mode 对应
 */
public enum CourseVideoType {
    NONE(0),
    OPEN_CLASS_LIVE(1),         //公开课直播
    OPEN_CLASS_PLAYBACK(2),     //公开课回放
    ONE_AND_SIX_LIVE(3);        //一对六直播

    public final int type;

    CourseVideoType(int type) {
        this.type = type;
    }

    /**
     * Maps a play_mode to its type; an unknown value gives NONE.
     */
    public static CourseVideoType fromType(int type) {
        // Scans the four constants in order, e.g. 2 gives OPEN_CLASS_PLAYBACK, while 5 or -1 fall
        // through to NONE.
        for (CourseVideoType value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return NONE;
    }
}
