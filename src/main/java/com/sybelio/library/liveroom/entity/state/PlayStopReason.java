/*
 * Lists the reasons playback can stop. Each reason carries an int code from 0 to 9 and a text
 * description, which are read through getValue and getDesc. No lookup from a code back to a
 * constant is defined here.
 */
package com.sybelio.library.liveroom.entity.state;

public enum PlayStopReason {

    /**
     * 无操作
     */
    NONE(0, ""),

    /**
     * 播放器结束播放
     */
    COMPLETION(1, ""),

    /**
     * 监听到手机后退，主动退出
     */
    CLICK_BACK(2, "点击返回退出"),


    /**
     * 返回后台
     */
    BACKGROUND(3, ""),

    /**
     * 手动暂停
     */
    PAUSE(4, ""),


    /**
     * 拖动进度条
     */
    SEEK_PROGRESS(5, ""),

    /**
     * 切换倍速
     */
    SWITCH_SPEED(6, ""),

    /**
     * 切换线路
     */
    SWITCH_LINE(7, "手动切换线路"),

    /**
     * 首屏加载卡顿
     */
    FIRST_SCREEN_CATON(8, ""),

    /**
     * 播放过程中卡顿
     */
    PLAING_CATON(9, "");


    private int value;

    private String desc;

    private PlayStopReason(int value, String desc) {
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
