package com.sybelio.library.liveroom.callback.playback;

/**
 * 回放页面退出时释放
 */
public interface PlaybackReleaseListener {

    void releaseActivity();
}
