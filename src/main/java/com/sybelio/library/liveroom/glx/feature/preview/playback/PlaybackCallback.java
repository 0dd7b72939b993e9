package com.sybelio.library.liveroom.glx.feature.preview.playback;

/**
 * description: 播放回调
 */
public interface PlaybackCallback {
    /**
     * 是否正在播放
     */
    boolean isPlaying();

    /**
     * 是否正在缓冲
     */
    boolean isBuffering();

    void updateProgress(long currentMs, long totalMs, boolean isEnd);

    /**
     * 应用播放倍率
     */
    boolean applyRate(float rate, String tag);
}
