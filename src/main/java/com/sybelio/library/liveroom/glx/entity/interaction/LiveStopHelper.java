/*
 * Tracks an active flag and a session id for a live session; stop also marks the shared live
 * controller offline and posts a message on the live dispatcher.
 */
package com.sybelio.library.liveroom.glx.entity.interaction;

import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.state.OnlineStatus;
import com.sybelio.library.liveroom.message.MessageDispatcher;

public class LiveStopHelper {
    public boolean active;

    public String sessionId;

    public void stop() {
        LiveRoomState.liveController.roomState = OnlineStatus.OFFLINE;
        active = false;
        MessageDispatcher.getLiveDispatch().sendEmptyMessage(305);
    }

    /**
     * Clears only local state; unlike stop it leaves the room state alone and sends no message.
     */
    public void reset() {
        active = false;
        sessionId = null;
    }
}
