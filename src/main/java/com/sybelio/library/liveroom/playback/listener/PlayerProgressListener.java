/*
 * Extends YQPlayerPreparedListener with onProgress, which receives one long progress value.
 */
package com.sybelio.library.liveroom.playback.listener;

import com.sybelio.library.liveroom.player.listener.YQPlayerPreparedListener;

/**
 * 进度
 */
public interface PlayerProgressListener extends YQPlayerPreparedListener {


    void onProgress(long progress);
}
