/*
 * Reasons for leaving the room, each with an int code and a Chinese description.
 */
package com.sybelio.library.liveroom.entity.state;

/**
 * 退出房间的原因
 */
public enum QuitReason {
    /**
     * Codes run from 0 to 6 in declaration order, so each value equals its ordinal(). For example,
     * TEACHER_OFFLINE is 5.
     */
    NONE(0, "无"), USER_QUIT(1, "退出直播"), FIRST_SCREEN_CATON(2, "首屏卡顿"), PLAING_CATON(3, "播放卡顿"), SWITCH_LINE(4, "手动切线路"), TEACHER_OFFLINE(5, "老师下线"), BACKGROUND(6, "切换到后台");

    private int value;
    private String desc;

    QuitReason(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public int getValue() {
        return value;
    }
}
