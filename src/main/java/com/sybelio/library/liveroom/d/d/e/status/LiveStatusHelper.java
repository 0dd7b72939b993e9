/*
 * Answers whether the live room counts as online by reading the shared
 * LiveRoomState.liveController. Before the start or after the stop it compares roomState, and
 * during the live it compares onlineState.
 */
package com.sybelio.library.liveroom.d.d.e.status;

import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.state.OnlineStatus;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveStatus;

public class LiveStatusHelper {

    /**
     * 未开始或已结束时取直播前的在线状态，直播中取当前在线状态
     */
    public static boolean isLiveOnline() {
        if (LiveStatus.LIVE_STATUS_NOT_START.equals(LiveRoomState.liveController.liveStatus) || LiveStatus.LIVE_STATUS_STOP.equals(LiveRoomState.liveController.liveStatus)) {
            return OnlineStatus.ONLINE.equals(LiveRoomState.liveController.roomState);
        } else if (LiveStatus.LIVE_STATUS_START.equals(LiveRoomState.liveController.liveStatus)) {
            return OnlineStatus.ONLINE.equals(LiveRoomState.liveController.onlineState);
        }
        // Any other live status, null included, counts as offline.
        return false;
    }
}
