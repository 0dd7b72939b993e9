/*
 * switchLiveMode changes nothing: it only logs the direction and the current mode, whatever values
 * it receives.
 */
package com.sybelio.library.liveroom.course.mode;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.entity.state.Direction;
import com.sybelio.library.liveroom.entity.state.LiveMode;

/**
 * 页面滑动切换直播模式；公开课只有一个页面，滑动只记录日志
 */
public class LiveModeSwitcher {

    public static void switchLiveMode(LiveMode mode, Direction direction) {
        LiveLog.d("LiveModeSwitcher", "swipe " + direction + " in " + mode);
    }
}
