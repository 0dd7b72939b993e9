package com.sybelio.library.liveroom.entity.listener;

import com.sybelio.library.liveroom.event.listener.LiveListener;

/**
 * LiveListener callback that receives current and total time through onProgress, plus a separate
 * onReset notification.
 */
public interface ProgressListener extends LiveListener {

    void onProgress(int currentTime, int totalTime);

    void onReset();
}
