/*
 * Source-only annotation whose int constants 0 to 3 name the playback point states; code 1 is
 * deprecated.
 */
package com.sybelio.library.liveroom.entity.state;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 回放点的状态
 * 0-全部点，1-失败点，2-收藏点，3-未阅点
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PlaybackFlags {

    int CODE_ZERO = 0;//全部点
    @Deprecated
    int CODE_ONE = 1;//失败点
    int CODE_TWO = 2;//收藏点
    int CODE_THREE = 3;//未阅点

}
