/*
 * Callbacks for toggling play, pausing before a seek, progress updates in milliseconds and rate
 * changes; implementers decide each boolean result.
 */
package com.sybelio.library.liveroom.glx.feature.preview.playback;

/**
 * description: 播放回调
 */
public interface PlaybackCallback {
    /**
     * 切换播放/暂停
     */
    boolean togglePlay();

    /**
     * 拖动进度前暂停播放
     */
    boolean pauseForSeek();

    void updateProgress(long currentMs, long totalMs, boolean isEnd);

    /**
     * 应用播放倍率
     */
    boolean applyRate(float rate, String tag);
}
