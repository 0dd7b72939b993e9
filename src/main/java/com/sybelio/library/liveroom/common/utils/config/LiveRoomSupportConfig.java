/*
 * Feature and log switches read through is-getters. Most flags start true and have no setter here,
 * so they keep their initial values. Only supportProdDisableLog and supportSplitVideoScreen can be
 * turned off, each in one direction only, while supportAssistandUpState starts false and can be
 * set either way.
 */
package com.sybelio.library.liveroom.common.utils.config;

import com.sybelio.library.liveroom.player.YQTextureRenderType;

/**
 * 业务功能和各类日志的支持开关
 */
public class LiveRoomSupportConfig {
    private boolean supportSocketLog = true;
    private boolean supportPlayerLog = true;
    private boolean supportLoadingLog = true;
    private boolean supportMessageDispatchLog = true;
    private boolean supportEventListenerLog = true;
    private boolean supportViewEditLog = true;
    private boolean supportHttpLog = true;
    // 线上环境关闭日志
    private boolean supportProdDisableLog = true;
    // 三分屏真人（视频分屏）
    private boolean supportSplitVideoScreen = true;
    // 助教上台
    private boolean supportAssistandUpState = false;
    private boolean supportPadConfig = true;
    // 连麦本地画面经自定义渲染取帧（人脸检测、截图）
    private boolean supportRtcVideoCapture = true;

    public boolean isSupportSocketLog() {
        return supportSocketLog;
    }

    public boolean isSupportPlayerLog() {
        return supportPlayerLog;
    }

    public boolean isSupportLoadingLog() {
        return supportLoadingLog;
    }

    public boolean isSupportMessageDispatchLog() {
        return supportMessageDispatchLog;
    }

    public boolean isSupportEventListenerLog() {
        return supportEventListenerLog;
    }

    public boolean isSupportViewEditLog() {
        return supportViewEditLog;
    }

    public boolean isSupportHttpLog() {
        return supportHttpLog;
    }

    public boolean isSupportProdDisableLog() {
        return supportProdDisableLog;
    }

    /**
     * Once called, isSupportProdDisableLog returns false for the rest of this instance's life.
     */
    public void disableSupportProdDisablLog() {
        supportProdDisableLog = false;
    }

    public boolean isSupportSplitVideoScreen() {
        return supportSplitVideoScreen;
    }

    public boolean isSupportAssistandUpState() {
        return supportAssistandUpState;
    }

    public void setSupportAssistandUpState(boolean support) {
        supportAssistandUpState = support;
    }

    /**
     * Same effect as setSupportAssistandUpState(false).
     */
    public void disableSupportAssistandUpState() {
        supportAssistandUpState = false;
    }

    public boolean isSupportPadConfig() {
        return supportPadConfig;
    }

    public boolean isSupportRtcVideoCapture() {
        return supportRtcVideoCapture;
    }

    /**
     * 视频界面渲染类型：支持分屏时用自研 GLES 渲染
     */
    public YQTextureRenderType getVideoRenderType() {
        // Derived on each call rather than stored: split support gives GLES and its absence gives
        // INNER.
        return supportSplitVideoScreen ? YQTextureRenderType.GLES : YQTextureRenderType.INNER;
    }

    /**
     * 关闭视频分屏（自研渲染出错或回放非绿幕时）
     */
    public void disableGlesAndVideoSplit() {
        // After this, isSupportSplitVideoScreen is false and getVideoRenderType returns INNER, and
        // nothing here re-enables them.
        supportSplitVideoScreen = false;
    }
}
