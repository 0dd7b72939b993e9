/*
 * Declares a start and a remove call for each of two timeouts, the first screen and buffer
 * loading.
 */
package com.sybelio.library.liveroom.player.control;

/**
 * 首屏与卡顿超时的启动和取消
 */
public interface PlayerTimeoutControl {
    void startFirstScreenTimeout();

    void removeFirstScreenTimeout();

    void startBufferLoadingTimeout();

    void removeBufferLoadingTimeout();
}
