/*
 * A single-method callback for the end of playback, so a lambda can implement it.
 */
package com.sybelio.library.liveroom.player.listener;

/**
 * 播放完成
 */
public interface YQPlayerCompletionListener {
    void onCompletion();
}
