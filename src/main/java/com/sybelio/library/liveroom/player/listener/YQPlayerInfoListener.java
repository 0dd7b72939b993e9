/*
 * Three callbacks: buffering start and end as a pair, and the View on which the first screen
 * appeared.
 */
package com.sybelio.library.liveroom.player.listener;

import android.view.View;

/**
 * 缓冲开始/结束与首屏画面
 */
public interface YQPlayerInfoListener {
    void onBufferingStart();

    void onBufferingEnd();

    void onFirstScreen(View view);
}
