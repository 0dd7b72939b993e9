/*
 * Enumerates the player UI states that PlayCommand carries, from room exit and background changes
 * through line switching, speed changes, teacher and assistant presence, on-stage start and stop,
 * user pause and resume, and the error, timeout and finish outcomes. Each constant holds a fixed
 * display label.
 */
package com.sybelio.library.liveroom.playback;

/**
 * 播放器内部UI状态机（播放器UI上的状态）
 */
public enum PlayerState {
    STATE_NONE("无"),

    /**
     * 退出房间
     */
    STATE_EXIT_ROOM("退出房间"),
    /**
     * 播放器进入后台
     */
    STATE_ENTER_BACKGROUND("进入后台"),
    /**
     * 播放器从后台恢复
     */
    STATE_ENTER_FRONTAND("恢复前台"),
    /**
     * 超时自动切换线路
     */
    STATE_AUTO_CHANGE_LINE("超时自动切换线路"),
    /**
     * 手动切换线路
     */
    STATE_MANUAL_CHANGE_LINE("手动切换线路"),
    /**
     * 切换速度
     */
    STATE_CHANGE_SPEED("切换速度"),
    /**
     * 播放器 - 老师上线
     */
    STATE_TEACHER_ON_LINE("老师上线"),
    /**
     * 播放器 - 老师退出
     */
    STATE_TEACHER_OFF_LINE("老师退出"),
    /**
     * 助教上线
     */
    STATE_ASISTANT_TEACHER_ON_LINE("助教上线"),
    /**
     * 助教退出
     */
    STATE_ASISTANT_TEACHER_OFF_LINE("助教退出"),
    /**
     * 停止上台
     */
    STATE_STOP_RTC("停止上台"),
    /**
     * 开始上台
     */
    STATE_START_RTC("开始上台"),
    /**
     * 用户点击暂停播放
     */
    STATE_USER_TOUCH_PAUSE("用户点击暂停"),
    /**
     * 临时暂停
     */
    STATE_USER_PLAY_PAUSE("临时暂停"),
    /**
     * 临时恢复
     */
    STATE_USER_PLAY_RESUME("临时恢复"),
    /**
     * 用户拖动进度条暂停
     */
    STATE_USER_SEEK_PAUSE("用户seek暂停"),
    /**
     * 用户点击恢复播放
     */
    STATE_USER_TOUCH_RESUME("用户点击恢复"),
    /**
     * 用户拖动进度条后恢复
     */
    STATE_USER_SEEK_RESUME("用户seek恢复"),
    /**
     * 播放异常
     */
    STATE_PLAY_ERROR("播放异常"),
    /**
     * 首屏加载超时
     */
    STATE_SCREEN_TIMEOUT("首屏加载超时"),
    /**
     * 卡顿超时
     */
    STATE_BUFFER_LOADING_TIMEOUT("卡顿超时"),
    /**
     * 播放结束
     */
    STATE_PLAY_FINISH("播放结束");

    /**
     * Set once per constant; no getter exists, so the label is readable only through toString.
     */
    private String value;

    private PlayerState(String value) {
        this.value = value;
    }

    /**
     * Joins the constant name and its label with a colon, e.g. STATE_PLAY_ERROR gives its name, a
     * colon, then its label.
     */
    @Override
    public String toString() {
        return name() + ":" + value;
    }
}
