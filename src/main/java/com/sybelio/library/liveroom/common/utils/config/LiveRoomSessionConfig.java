/*
 * Per-room mutable state for whoever holds the instance, emptied by reset on leaving the room.
 * Public fields are written directly, and the private ones go through paired methods: keyboard
 * disabling is a set of keys, background state a pair of flags, and the face-detection interval a
 * plain int.
 */
package com.sybelio.library.liveroom.common.utils.config;

import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本次进房的会话数据：页面布局、返回键拦截、键盘、前后台和服务端下发的地址
 */
public class LiveRoomSessionConfig {
    public final CourseActivityLayoutData COURSE_LAYOUT_DATA = new CourseActivityLayoutData();
    public final List<IOnKeyBack> ON_BACKPRESS_LIST = new ArrayList<>();
    // 每次从后台回到直播的时间
    public final List<String> backgroundData = new ArrayList<>();
    public boolean userActiveWillResume = false;
    public String logical_short_base_url;
    public int keyboardHeight = 0;
    /**
     * Being a set, adding one key twice and removing it once leaves nothing, and isDisableKeyBoard
     * is true while any key remains.
     */
    private final Set<Integer> disableKeyBoards = new HashSet<>();
    private boolean activityBackground = false;
    private int reportDuration = 0;

    public int getReportDuration() {
        return reportDuration;
    }

    /**
     * 人脸检测上报间隔，由配置的 report_duration 给出，不大于 500 时不检测
     */
    public void setReportDuration(int reportDuration) {
        this.reportDuration = reportDuration;
    }

    public void addDisableKeyBoard(int key) {
        disableKeyBoards.add(key);
    }

    public void removeDisableKeyBoard(int key) {
        disableKeyBoards.remove(key);
    }

    public boolean isDisableKeyBoard() {
        return !disableKeyBoards.isEmpty();
    }

    /**
     * 进入后台（如打开网页），回到直播后要上报回到直播
     */
    public void activeBackground() {
        // userActiveWillResume stays true after inactiveBackground; only reset or a direct write
        // clears it.
        activityBackground = true;
        userActiveWillResume = true;
    }

    public void inactiveBackground() {
        activityBackground = false;
    }

    public boolean isActivityBackground() {
        return activityBackground;
    }

    public int getBackgroundSize() {
        return backgroundData.size();
    }

    /**
     * 退出直播间时清空本次会话数据
     */
    public void reset() {
        // keyboardHeight, and any COURSE_LAYOUT_DATA fields other than fullscrean and immersive,
        // keep their values.
        ON_BACKPRESS_LIST.clear();
        backgroundData.clear();
        userActiveWillResume = false;
        logical_short_base_url = null;
        disableKeyBoards.clear();
        activityBackground = false;
        reportDuration = 0;
        COURSE_LAYOUT_DATA.fullscrean = false;
        COURSE_LAYOUT_DATA.immersive = false;
    }
}
