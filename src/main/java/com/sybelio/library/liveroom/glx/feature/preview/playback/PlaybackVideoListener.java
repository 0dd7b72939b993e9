package com.sybelio.library.liveroom.glx.feature.preview.playback;

/**
 * description: 播放控制
 */
public interface PlaybackVideoListener {

    /**
     * 开始播放
     */
    void start();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 释放播放器
     */
    void release();

    /**
     * 重试播放
     */
    void retry();

    /**
     * 设置播放速度
     */
    void setSpeed(float speed, boolean needSeek, boolean isManual);

    /**
     * 设置播放静音
     */
    void setMuted(boolean isMute);

    /**
     * seek到指定位置
     */
    void seekTo(long currentMs, long totalMs);

    /**
     * 设置循环播放
     */
    void setLooping(boolean isLoop);
}
