/*
 * Static entry points that build and tear down a room controller. createLiveRoom picks the
 * controller type from the course video type held in LiveRoomState. The other methods forward
 * pause or stop to the controller and accept null.
 */
package com.sybelio.library.liveroom.factory;

import android.app.Activity;

import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entry.controller.LiveRoomController;
import com.sybelio.library.liveroom.entry.controller.PlaybackRoomController;
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager;
import com.sybelio.library.liveroom.entity.LoginCourseData;
import com.sybelio.library.liveroom.entity.meta.CourseVideoType;
import com.sybelio.library.liveroom.loading.ConfigLoadListener;
import com.sybelio.library.liveroom.loading.LoadingLifecycle;

public class LiveRoomFactory {

    /**
     * create room based on course type.
     *
     * @param activity android activity
     * @param data base data which used for boot room.
     */
    public static LoadingLifecycle createLiveRoom(Activity activity, ConfigLoadListener listener, LoginCourseData data) {
        // Calling equals on the constant means a null course type falls through to the playback
        // controller.
        if (CourseVideoType.OPEN_CLASS_LIVE.equals(LiveRoomState.getCourseVideoType())) {
            return new LiveRoomController(activity, listener, data);
        }
        return new PlaybackRoomController(activity, listener, data);
    }

    /**
     * destroy current live room.
     */
    public static void destroyLiveRoom(LoadingLifecycle roomController) {
        if (roomController != null) {
            // Pauses the controller, rather than stopping it, before the socket is torn down.
            roomController.pause();
        }

        // Socket teardown runs even when the controller is null, and the steps go in this order.
        // An exception from any step skips the steps after it and is dropped without logging.
        try {
            LiveSocketManager.INSTANCE.removeReqTimeout();
            LiveSocketManager.INSTANCE.leaveRoom();
            LiveSocketManager.INSTANCE.onDestroy();
        } catch (Throwable e) {
        }

    }

    /**
     * pause live room.
     */
    public static void pauseLiveRoom(LoadingLifecycle roomController) {
        if (roomController != null) {
            roomController.pause();
        }
    }

    /**
     * stop live room.
     */
    public static void stopLiveRoom(LoadingLifecycle roomController) {
        if (roomController != null) {
            roomController.stop();
        }
    }
}
