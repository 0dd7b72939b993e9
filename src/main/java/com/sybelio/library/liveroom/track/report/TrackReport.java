/*
 * Two shared instances differ only in the name they log. report writes the name and code to the
 * log, then sends the code unchanged as an empty message on the default dispatcher.
 */
package com.sybelio.library.liveroom.track.report;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.message.MessageDispatcher;

/**
 * 播放过程的状态上报：渲染失败（20）、回放播放完毕（2013）等状态码发到直播间事件总线
 */
public class TrackReport {

    private static final TrackReport RENDER = new TrackReport("render");
    private static final TrackReport PLAYBACK = new TrackReport("playback");

    private final String track;

    private TrackReport(String track) {
        this.track = track;
    }

    public static TrackReport render() {
        return RENDER;
    }

    public static TrackReport playback() {
        return PLAYBACK;
    }

    public void report(int code) {
        LiveLog.d("TrackReport", track + " " + code);
        // Only the code travels; the track name stays in the log.
        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(code);
    }
}
