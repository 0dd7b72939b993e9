/*
 * Abstract countdown that calls onTick at a fixed interval and onFinish once the total time has
 * passed, measured with SystemClock.elapsedRealtime. start posts MSG_START to a Handler.
 * startTimer then fixes the end time, ticks once with the full duration and schedules MSG_TICK.
 * Each onTickMessage computes the time left, then either ticks and reschedules after subtracting
 * how long onTick took, or finishes. The Handler holds the timer weakly and runs callbacks on the
 * Looper of the thread that created the timer.
 */
package com.sybelio.library.liveroom.impl.timer;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

public abstract class CountDownTimer {
    private String tag = "CountDownTimer-26";

    /**
     * Total countdown duration in millis.
     */
    private final long millisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    private final long countDownInterval;

    /**
     * Absolute end time on the elapsedRealtime clock, set on each MSG_START; every tick derives
     * the time left from it, so late message delivery does not add up across ticks.
     */
    private long stopTimeInFuture;

    /**
     * boolean representing if the timer was cancelled
     */
    private boolean cancelled = false;

    private static final int MSG_START = 1;
    private static final int MSG_TICK = 2;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * 静态内部类，弱引用持有计时器，防止内存泄漏
     */
    private static class TimerHandler extends Handler {
        /**
         * 弱引用持有
         */
        private WeakReference<CountDownTimer> timerRef;

        public TimerHandler(CountDownTimer timer) {
            timerRef = new WeakReference<CountDownTimer>(timer);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            /**
             * 执行一次计时器的非空判断
             */
            CountDownTimer timer = timerRef.get();
            // A collected timer turns any late message into a no-op.
            if (timer != null) {
                switch (msg.what) {
                    case MSG_START:
                        timer.startTimer();
                        break;

                    case MSG_TICK:
                        timer.onTickMessage();
                        break;
                }
            }
        }
    }

    /**
     * Created during field initialisation, so the no-argument Handler binds to the constructing
     * thread's Looper; a thread without one throws here.
     */
    private TimerHandler handler = new TimerHandler(this);

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        // The flag makes a tick message that arrives later return early, and removing MSG_TICK
        // drops the one already scheduled; onFinish is not called on cancel.
        cancelled = true;
        handler.removeMessages(MSG_TICK);
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountDownTimer start() {
        // Clearing the flag lets a cancelled timer be restarted; the end time is recomputed when
        // MSG_START is handled.
        cancelled = false;
        // A zero or negative duration calls onFinish synchronously on the caller's thread, with no
        // onTick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        // Deferred through the Handler, so the first onTick runs on the Handler's thread after
        // start has returned.
        handler.sendMessage(handler.obtainMessage(MSG_START));
        return this;
    }


    private void startTimer() {
        String msg = "start → mMillisInFuture = " + millisInFuture + ", seconds = " + millisInFuture / 1000;
        // Example: a duration of 10000 ms at elapsedRealtime 5000 gives an end time of 15000.
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        msg = "start → mStopTimeInFuture = " + stopTimeInFuture;

        onTick(millisInFuture);

        // The first follow-up tick is scheduled one full interval later, however long onTick took.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_TICK), countDownInterval);
    }

    private void onTickMessage() {
        // Holds the timer's monitor through onTick and onFinish, so cancel or start from another
        // thread waits until the callback returns.
        synchronized (this) {
            if (cancelled) {
                return;
            }

            // Example: with an end time of 15000 and a current time of 14200, 800 ms are left.
            final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();

            String msg = "handleMessage → elapsedRealtime = " + SystemClock.elapsedRealtime();

            msg = "handleMessage → millisLeft = " + millisLeft + ", seconds = " + millisLeft / 1000;

            // Finishing schedules nothing more, so the message chain ends here.
            if (millisLeft <= 0) {
                msg = "onFinish → millisLeft = " + millisLeft;

                onFinish();
            } else {

                // Marks the start of onTick so that only its own run time is measured, not message
                // latency.
                final long lastTickStart = SystemClock.elapsedRealtime();

                msg = "before onTick → lastTickStart = " + lastTickStart;

                msg = "before onTick → millisLeft = " + millisLeft + ", seconds = " + millisLeft / 1000;

                onTick(millisLeft);

                // take into account user's onTick taking time to execute
                long delay, lastTickDuration;


                lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                msg = "after onTick → lastTickDuration = " + lastTickDuration;

                msg = "after onTick → elapsedRealtime = " + SystemClock.elapsedRealtime();



                // Example: 800 ms left, an interval of 1000 and a 30 ms onTick give a delay of
                // 770, so the next message arrives near the end time and takes the finish branch.
                if (millisLeft < countDownInterval) {
                    // no tick, just delay until done
                    delay = millisLeft - lastTickDuration;

                    msg = "after onTick → delay1 = " + delay;

                    // special case: user's onTick took longer than the time left,
                    // fire immediately
                    if (delay < 0) delay = 0;


                    msg = "after onTick → delay2 = " + delay;

                } else {
                    // Example: an interval of 1000 and a 30 ms onTick give 970; a 2500 ms onTick
                    // gives -1500, which the loop raises to 500, skipping two ticks.
                    delay = countDownInterval - lastTickDuration;

                    msg = "after onTick → delay1 = " + delay;

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += countDownInterval;


                    msg = "after onTick → delay2 = " + delay;

                }

                msg = "before send msg → elapsedRealtime = " + SystemClock.elapsedRealtime();

                // Each tick schedules one next message, keeping a single MSG_TICK chain alive
                // until finish or cancel.
                handler.sendMessageDelayed(handler.obtainMessage(MSG_TICK), delay);


            }
        }
    }
}
