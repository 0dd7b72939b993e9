/*
 * Shows the live room's elapsed time in a TextView, redrawn once a second by a handler loop. start
 * stamps each run with SystemClock.elapsedRealtime and sends a first message carrying that stamp
 * as text. Each tick reposts itself a second later only while its stamp matches the current run,
 * so a restart silently ends the older loop. stop removes the pending tick, and release drops the
 * handler and the view.
 */
package com.sybelio.library.liveroom.timer;

import android.os.Message;
import android.os.SystemClock;
import android.widget.TextView;

import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.impl.handler.WeakHandler;
import com.sybelio.utils.Utils;

public class RoomDurationTimer {
    private static final int REFRESH_INTERVAL_MS = 1000;
    /**
     * The what value that tags this timer's refresh messages; stop and start remove only messages
     * with this code.
     */
    private static final int REFRESH_MSG = 110;
    private long startTime = 0;
    private TextView timeView;
    private TimerHandler handler = new TimerHandler(this);

    public RoomDurationTimer(TextView timeView) {
        this.timeView = timeView;
    }

    /**
     * @brief 启动定时器
     */
    public void start(){
        handler.removeMessages(REFRESH_MSG);
        startTime = SystemClock.elapsedRealtime();
        Message msg = handler.obtainMessage();
        msg.obj = startTime + "";
        msg.what = REFRESH_MSG;
        handler.sendMessage(msg);
    }

    /**
     * @brief 停止定时器
     */
    public void stop(){
        handler.removeMessages(REFRESH_MSG);
    }

    /**
     * @brief 时间自动转换
     * @param seconds 需要转换的时长：秒为单位
     * @return 返回转换后的时长字符串
     */
    public static String formatDuration(int seconds){
        // e.g. 3725 gives "1:02:05" and 125 gives "02:05"; hours are not zero-padded.
        int hours = 0;
        if(seconds >= 3600){
            hours = seconds / 3600;
            seconds = seconds % 3600;
        }
        int minutes = 0;
        if(seconds >= 60){
            minutes = seconds / 60;
            seconds = seconds % 60;
        }
        if(hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * @brief 刷新时间
     * @param msg Handler传回的消息Message
     */
    private void refreshTime(Message msg){
        // 判断是否是同一次计时
        if(msg.obj == null || !msg.obj.equals(startTime + "")){
            return;
        }
        if(timeView == null){
            return;
        }
        // The next tick is queued before the text is set, so the loop keeps running even if the
        // update below throws.
        Message newMsg = handler.obtainMessage();
        newMsg.obj = msg.obj;
        newMsg.what = REFRESH_MSG;
        handler.sendMessageDelayed(newMsg, REFRESH_INTERVAL_MS);
        try {
            // Wall-clock ms since the live began. Below 30,000,000 ms (about 8 h 20 min) it shows
            // the duration, e.g. 65000 gives "01:05"; otherwise it falls back to the course time
            // range.
            long realTime = System.currentTimeMillis() - LiveRoomState.liveController.liveInfo.beginTime;
            if (realTime > 0 && realTime < 30000000) {
                timeView.setText("直播时长：" + formatDuration((int) realTime / 1000));
            } else {
                timeView.setText("直播时段：" + (Utils.isStringEmpty(LiveRoomState.liveController.courseTimeRange) ? "00:00 - 00:00" : LiveRoomState.liveController.courseTimeRange));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Afterwards the handler is null, so start and stop must not be called again.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (timeView != null) {
            timeView = null;
        }
    }

    private static class TimerHandler extends WeakHandler<RoomDurationTimer> {

        public TimerHandler(RoomDurationTimer owner) {
            super(owner);
        }

        @Override
        public void dispatch(Message msg, RoomDurationTimer owner) {
            if(msg.what == REFRESH_MSG){
                owner.refreshTime(msg);
            }
        }
    }
}
