/*
 * A single-method callback, usable as a lambda, that receives both of the player's error codes.
 */
package com.sybelio.library.liveroom.player.listener;

/**
 * 播放出错，what/extra 为播放器给出的错误码
 */
public interface YQPlayerErrorListener {
    void onError(int what, int extra);
}
