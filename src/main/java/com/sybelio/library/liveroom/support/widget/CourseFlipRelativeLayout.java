/*
 * Turns touches into swipe callbacks through a GestureDetector built on the first touch. onDown
 * clears the state; the first onScroll fixes orientation and direction and calls onDirection and
 * then onFling; later scrolls call onFlip. onTouchEvent calls onFlipFinish on lift or cancel.
 * orientation doubles as the in-swipe flag, with null meaning no swipe has started. The four
 * callbacks do nothing here, so a subclass must override them to act on swipes.
 */
package com.sybelio.library.liveroom.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sybelio.library.liveroom.entity.state.Direction;

/**
 * A course view that follows swipes over it: the first move fixes the orientation (LANDSCAPE for a
 * sideways swipe, PORTRAIT for an up or down one) and the direction, and starts the swipe (onFling);
 * each later move reports the signed step since the last move and the distance from where the finger
 * went down (onFlip), and lifting the finger the direction.
 */
public class CourseFlipRelativeLayout extends CourseRelativeLayout {

    public enum Orientation {
        LANDSCAPE, PORTRAIT
    }

    private GestureDetector detector;
    private Orientation orientation;
    private Direction direction = Direction.NONE;

    public CourseFlipRelativeLayout(Context context) {
        super(context);
    }

    public CourseFlipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseFlipRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CourseFlipRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** A later move: the step since the last move along the orientation, and the distance from the start. */
    public void onFlip(Orientation orientation, float step, float distance) {
    }

    /** The swipe starts: its first step along the orientation, and the distance from the start. */
    public void onFling(Orientation orientation, float step, float distance) {
    }

    /** The swipe's direction, once its first move shows it. */
    public void onDirection(Direction direction) {
    }

    /** The finger lifted after a swipe. */
    public void onFlipFinish(Direction direction) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (detector == null) {
            // The detector is built once, on the first touch, and reused for every later gesture.
            detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    orientation = null;
                    direction = Direction.NONE;
                    // Returning true makes handled true for ACTION_DOWN, so onTouchEvent returns
                    // true and the view keeps receiving the move and up events.
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent down, MotionEvent move, float dx, float dy) {
                    // Moves without a down event are ignored.
                    if (down == null) {
                        return false;
                    }
                    float x = move.getX() - down.getX();
                    float y = move.getY() - down.getY();
                    boolean start = orientation == null;
                    if (start) {
                        // Ties go to LANDSCAPE, and because screen y grows downward, a positive y
                        // means DOWN.
                        orientation = Math.abs(x) >= Math.abs(y) ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
                        direction = orientation == Orientation.LANDSCAPE
                                ? (x > 0 ? Direction.RIGHT : Direction.LEFT)
                                : (y > 0 ? Direction.DOWN : Direction.UP);
                        onDirection(direction);
                    }
                    // The detector's dx and dy are the previous position minus the current one, so
                    // negating them gives a step that is positive to the right or downward. For
                    // example, with a down at x 100 and moves to 130 then 150, the first scroll
                    // gives LANDSCAPE, RIGHT and onFling(30, 30), and the next gives onFlip(20,
                    // 50).
                    float step = orientation == Orientation.LANDSCAPE ? -dx : -dy;
                    float distance = orientation == Orientation.LANDSCAPE ? x : y;
                    if (start) {
                        // The call is qualified because the listener's own onFling method name
                        // would otherwise hide this class's overload.
                        CourseFlipRelativeLayout.this.onFling(orientation, step, distance);
                    } else {
                        onFlip(orientation, step, distance);
                    }
                    return true;
                }
            });
        }
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Taps never set orientation, so they end without onFlipFinish. The direction reported is
        // the one fixed by the first move, even if the finger turned back.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && orientation != null) {
            onFlipFinish(direction);
            orientation = null;
        }
        // handled keeps the event consumed even when the parent's handling declines it.
        return super.onTouchEvent(event) || handled;
    }
}
