package com.sybelio.library.liveroom.glx.feature.preview.playback.store;

import com.sybelio.library.liveroom.helper.PlaybackImageLoader;

/**
 * 回放页面退出时清掉回放的缓存（缩略图）
 */
public class PlaybackStore {

    public static void clear() {
        PlaybackImageLoader.reset();
    }
}
