/*
 * A single callback with no arguments, on the LiveListener base.
 */
package com.sybelio.library.liveroom.entity.player;

import com.sybelio.library.liveroom.event.listener.LiveListener;

/**
 * 播放进度回到开始
 */
public interface PlayerResetListener extends LiveListener {

    void onReset();
}
