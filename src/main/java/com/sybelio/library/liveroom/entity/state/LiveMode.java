package com.sybelio.library.liveroom.entity.state;

/**
 * NONE is the state before any mode has been chosen.
 */
public enum LiveMode {
    NONE,
    LIVE,                  //直播模式
    PLAYBACK,              //回放模式
    MULTICHAT,             //多向互动
    PRIVATECHAT            //私聊
}
