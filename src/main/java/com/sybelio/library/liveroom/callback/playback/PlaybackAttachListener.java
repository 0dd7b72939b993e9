package com.sybelio.library.liveroom.callback.playback;

/**
 * 回放页面登记到页面管理
 */
public interface PlaybackAttachListener {

    void registerActivity();
}
