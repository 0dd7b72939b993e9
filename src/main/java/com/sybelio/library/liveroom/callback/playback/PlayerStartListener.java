package com.sybelio.library.liveroom.callback.playback;

/**
 * 回放播放器启动：加载中、就绪、启动失败
 */
public interface PlayerStartListener {

    void onPlayerLoading();

    void onPlayerReady();

    void startActivityLaunch();
}
