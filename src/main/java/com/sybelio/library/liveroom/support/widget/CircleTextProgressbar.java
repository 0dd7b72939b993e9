/*
 * Paints a ring beneath the TextView's text: onDraw draws the outline oval, then the progress arc
 * from the top, then lets TextView draw the centred text. Each setter stores its value and
 * invalidates, so the ring repaints on the next frame.
 */
package com.sybelio.library.liveroom.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Text in a ring: the outline circle and an arc for the progress (0..100), drawn clockwise from the
 * top for COUNT and counter-clockwise for COUNT_BACK.
 */
public class CircleTextProgressbar extends TextView {

    public enum ProgressType {
        COUNT, COUNT_BACK
    }

    /**
     * Stroke width is in pixels, not dp.
     */
    private static final int LINE_WIDTH = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ProgressType progressType = ProgressType.COUNT;
    private int progressColor = Color.BLUE;
    private int outLineColor = Color.GRAY;
    private int progress;

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(LINE_WIDTH);
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    public void setProgress(int progress) {
        // Progress is clamped to 0..100, so 150 stores 100 and -5 stores 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke is inset so the stroke, which is centred on the bounds, stays inside the
        // view; a view that is not square gives an ellipse.
        float inset = LINE_WIDTH / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(outLineColor);
        canvas.drawOval(bounds, paint);
        paint.setColor(progressColor);
        // For example, progress 25 sweeps 90 degrees, from the top to 3 o'clock for COUNT or to 9
        // o'clock for COUNT_BACK.
        float sweep = 360f * progress / 100;
        canvas.drawArc(bounds, -90, progressType == ProgressType.COUNT ? sweep : -sweep, false, paint);
        // TextView draws last, so the text sits above the ring.
        super.onDraw(canvas);
    }
}
