/*
 * Turns the page's start and stop callbacks into room messages on the default MessageDispatcher,
 * and forwards pause and resume to TouchSupport.
 */
package com.sybelio.library.liveroom.course.lifecycle.listener;

import android.app.Activity;

import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.impl.lifecycle.ActivityLifecycleListener;
import com.sybelio.library.liveroom.impl.touch.TouchSupport;
import com.sybelio.library.liveroom.message.MessageDispatcher;

/**
 * 课堂页面前后台：页面不可见时通知停止房间（109），再次可见时通知重新进入（108）；
 * 前台时进入沉浸式，暂停时退出
 */
public class CourseLifecycleListener implements ActivityLifecycleListener {

    /**
     * Set by onStop, so the first start of the page sends nothing; entering is left to the first
     * frame.
     */
    private boolean stopped = false;

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {
        // 从网页等页面回到直播
        LiveRoomLibraryConfig.SESSION_CONFIG.inactiveBackground();
        // Trace: the first start sends nothing; a stop sends 109; the next start sends 108 and
        // clears the flag. So each 108 follows exactly one 109.
        if (stopped) {
            stopped = false;
            MessageDispatcher.getDefaultDispatch().sendEmptyMessage(108);
        }
    }

    @Override
    public void onStop(Activity activity) {
        stopped = true;
        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(109);
    }

    @Override
    public void onPause(Activity activity) {
        // Pause and resume are passed straight through; this listener keeps no state for them.
        TouchSupport.onActivityPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        TouchSupport.onActivityResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {

    }
}
