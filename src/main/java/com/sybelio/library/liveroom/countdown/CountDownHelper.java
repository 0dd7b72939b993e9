/*
 * Wraps a CountDownTimer that shows the remaining time on a TextView and reacts when the countdown
 * runs out. Every constructor ends in the three-argument one, which builds the timer, and the
 * others use a one-second interval. Callers call start() to begin and cancel() or destroy() to
 * stop. When the countdown finishes, the view is re-enabled and an optional listener runs.
 */
package com.sybelio.library.liveroom.countdown;

import android.util.Log;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.impl.timer.CountDownTimer;
import com.sybelio.library.liveroom.message.MessageDispatcher;

public class CountDownHelper {

    private final CountDownTimer timer;
    private OnFinishListener listener;

    public interface OnFinishListener {
        void onFinish();
    }

    public CountDownHelper(final TextView view, long millisInFuture) {
        this(view, millisInFuture, 1000);
    }

    public CountDownHelper(final TextView view, long millisInFuture,
                           OnFinishListener onFinishListener) {
        this(view, millisInFuture, 1000);
        // This is set after the timer already exists. That works because onFinish reads the field
        // only when the countdown ends.
        listener = onFinishListener;
    }

    public void destroy() {
        cancel();
        LiveLog.d(CountDownHelper.class.getSimpleName() + " onDestroy~~~~");
    }

    private long millisToSeconds(long ms) {
        // Rounds to the nearest second, so 2600 ms gives 3 and 1499 ms gives 1.
        return Math.round(ms * 1.0 / 1000);
    }

    public CountDownHelper(final TextView view, long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Only views with one of these two ids get their text updated, for example to
                // "3s". Any other view keeps its text.
                if (view.getId() == R.id.live_txt_record_countdown) {
                    view.setText(millisToSeconds(millisUntilFinished) + "s");
                } else if (view.getId() == R.id.live_btn_record) {
                    view.setText(millisToSeconds(millisUntilFinished) + "s");
                }
                Log.e("onTick", millisUntilFinished + "");
            }

            @Override
            public void onFinish() {
                Log.e("onFinish", "0");
                view.setEnabled(true);
                if (view.getId() == R.id.live_txt_record_countdown) {
                    // Sent only for the record countdown view, and before the listener runs.
                    MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60101);
                }
                if (listener != null) listener.onFinish();

            }
        };

    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }
}
