// Plain stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAImageView: steps through the movie's frames once and calls back.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    private boolean clearsAfterStop = true;
    private int frame;
    private int frames;
    /**
     * One play by default; in SVGAPlayer the default is 0, which loops without end.
     */
    private int loops = 1;
    private int loop;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            SVGAVideoEntity movie = movie();
            if (movie == null) {
                return;
            }
            frame++;
            if (callback != null) {
                callback.onStep(frame, (double) frame / frames);
            }
            if (frame < frames) {
                handler.postDelayed(this, frameDelay(movie));
            } else if (++loop < loops) {
                // The loop starts over without a call to callback.onRepeat, which SVGAPlayer makes
                // on each repeat, so onRepeat is never called in this stub.
                frame = 0;
                handler.postDelayed(this, frameDelay(movie));
            } else {
                if (clearsAfterStop) {
                    setImageDrawable(null);
                }
                if (callback != null) {
                    callback.onFinished();
                }
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    /** How many times a start plays the movie; 0 (SVGAPlayer's "forever") plays it once here. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    /** Plays the SVGADrawable set on this view from its first frame; no drawable, no play. */
    public void startAnimation() {
        handler.removeCallbacks(step);
        SVGAVideoEntity movie = movie();
        if (movie == null) {
            return;
        }
        frame = 0;
        loop = 0;
        frames = Math.max(1, movie.getFrames());
        handler.postDelayed(step, frameDelay(movie));
    }

    public void stopAnimation() {
        handler.removeCallbacks(step);
        if (clearsAfterStop) {
            setImageDrawable(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    private SVGAVideoEntity movie() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? ((SVGADrawable) drawable).getVideoItem() : null;
    }

    private static long frameDelay(SVGAVideoEntity movie) {
        float rate = Math.max(1, movie.getFps()) * (movie.getSpeed() > 0 ? movie.getSpeed() : 1f);
        return (long) (1000 / rate);
    }
}
