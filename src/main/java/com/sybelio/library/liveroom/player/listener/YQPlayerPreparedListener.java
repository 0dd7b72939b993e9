/*
 * A single-method callback, usable as a lambda, for when the player is ready.
 */
package com.sybelio.library.liveroom.player.listener;

/**
 * 播放器准备完成
 */
public interface YQPlayerPreparedListener {
    void onPrepared();
}
