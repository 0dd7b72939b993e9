/*
 * A single-method callback, usable as a lambda, for when a seek has finished.
 */
package com.sybelio.library.liveroom.player.listener;

/**
 * seek 完成
 */
public interface YQPlayerSeekCompleteListener {
    void onSeekComplete();
}
