/*
 * Counts down a millisecond total on a Handler, calling the tick listener once per step and the
 * finish listener when the count reaches exactly zero. start posts the first tick at once, each
 * tick reschedules the next, and the chain ends once remaining goes negative. destroy cancels
 * queued ticks and drops both listeners.
 */
package com.sybelio.library.liveroom.core.timer;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;

public class CountdownTimer {

    private static final int MSG_TICK = 100;

    private long remaining; // 倒计时时间（单位：毫秒）
    private long interval; // 倒计时步长时间（单位：毫秒）

    private TickListener tickListener;
    private FinishListener finishListener;

    public CountdownTimer(long remaining) {
        this(remaining, 1000);
    }

    public CountdownTimer(long remaining, long interval) {
        this.remaining = remaining;
        this.interval  = interval;
    }

    public void start() {
        handler.sendEmptyMessage(MSG_TICK);
    }

    public void setTickListener(TickListener listener) {
        this.tickListener = listener;
    }

    public void setFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    public void destroy() {
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        finishListener = null;
        tickListener = null;
        LiveLog.d(CountdownTimer.class.getSimpleName() + " onDestroy~~~~");
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A negative remaining ends the chain; a timer constructed with a negative value never
            // ticks.
            if(msg.what == MSG_TICK && remaining >= 0) {
                // tick
                if(tickListener != null) {
                    tickListener.onTick(remaining);
                }

                // finish
                if(remaining == 0 && finishListener != null) {
                    finishListener.onFinish();
                }

                // 发送下次滴答
                long delay = remaining > 0 && remaining < interval ? remaining : interval;
                remaining -= delay;
                // destroy nulls the handler, so a tick already running when destroy is called does
                // not queue another.
                if(handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_TICK, delay);
                }
            }
        }
    };

    /**measure:毫秒
     * onTick()回调接口
     */
    public interface TickListener {
        void onTick(long millisUntilFinished);
    }

    /**
     * onFinish()回调接口
     */
    public interface FinishListener {
        void onFinish();
    }
}
