/*
 * Two callbacks on the shared LiveListener base: a progress and total pair, and completion.
 */
package com.sybelio.library.liveroom.entity.player;

import com.sybelio.library.liveroom.event.listener.LiveListener;

/**
 * 播放进度和播放完成
 */
public interface PlayerProgressListener extends LiveListener {

    void onProgress(int progress, int total);

    void onComplete();
}
