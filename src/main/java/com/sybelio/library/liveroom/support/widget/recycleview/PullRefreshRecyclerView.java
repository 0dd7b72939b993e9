/*
 * RecyclerView with pull-to-refresh and simple tap and horizontal swipe detection. setAdapter
 * wraps the given adapter in a HeaderViewAdapter with a RecyclerViewHeader as the first row.
 * onTouchEvent grows the header's visible height while the list is dragged down at its top. On
 * release it either starts a refresh or lets settleHeader animate the header back through the
 * Scroller, which computeScroll applies frame by frame. completeRefresh ends a refresh by
 * animating the header closed. Touch handling is bypassed when the configured course video type is
 * OPEN_CLASS_PLAYBACK, and the layout manager must be a ScrollLayoutManager, because the touch
 * code casts to it.
 */
package com.sybelio.library.liveroom.support.widget.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.entity.meta.CourseVideoType;
import com.sybelio.library.liveroom.support.widget.RecyclerView;
import com.sybelio.library.liveroom.support.widget.ScrollLayoutManager;

public class PullRefreshRecyclerView extends RecyclerView {
    /**
     * 初始化高度
     */
    private static final int INITIAL_HEIGHT = 0;
    /**
     * 滚动时间
     */
    public static final int SCROLL_DURATION = 200;
    // -- header view
    private RecyclerViewHeader header;
    /**
     * 对于触摸屏幕时的当前位置
     */
    private float lastY = -1;
    /**
     * A value of -1 means no active gesture; onTouchEvent resets it when a gesture ends.
     */
    private float lastX = -1;

    /**
     * 触摸屏幕时的初始位置，可用于区分滑动双方的上下左右关系
     */
    private float downY = -1;
    /**
     * Set on ACTION_DOWN and compared on ACTION_UP to tell a tap from a swipe; reset to -1 after
     * ACTION_UP.
     */
    private float downX = -1;

    /**
     * the RecyclerView Adapter
     */
    private Adapter adapter;

    /**
     * pull state,pulling or not
     */
    private boolean pullEnabled = true;

    /**
     * When false, ACTION_MOVE returns true without calling super, so drags neither move the header
     * nor scroll the list.
     */
    private boolean enablePullRefresh = true;

    /**
     * Set when a release passes the refresh threshold and cleared by completeRefresh. While it is
     * set, moveHeader leaves the header state alone and settleHeader holds the header at its
     * reality height.
     */
    private boolean refreshing = false;
    /**
     * adapter that wraps adapter to implement headerView
     */
    private HeaderViewAdapter headerAdapter;
    /**
     * refresh listener
     */
    private PullRefreshListener refreshListener;
    /**
     * damp speed
     */
    private static final float DAMPING_RATIO = 1.5f;
    /**
     * Animates the header's visible height, using the scroller's y value as the height.
     */
    private Scroller scroller;

    /**
     * header refresh or reset animate
     */
    private int refreshScrollState;

    public PullRefreshRecyclerView(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());

        // init header view
        header = new RecyclerViewHeader(context);
        header.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }


    /**
     * after finger leaves screen,adjust the opening or rest of header
     */
    private void settleHeader() {
        int visibleHeight = header.getVisibleHeight();
        if (visibleHeight == INITIAL_HEIGHT) {
            return;
        }

        // While refreshing, a header at or below its full height is left open as it is.
        if (refreshing && visibleHeight <= header.getRealityHeight()) {
            return;
        }
        // Example: refreshing and pulled to 300 with a reality height of 200 animates from 300 to
        // 200; when not refreshing the header animates to 0.
        int finalHeight = INITIAL_HEIGHT;
        // when pulling a header ,and pulling release header should be count
        // property
        if (refreshing && visibleHeight > header.getRealityHeight()) {
            finalHeight = header.getRealityHeight();
        }

        refreshScrollState = constructStatus.PULL_STATUS;
        // invalidate leads to computeScroll, which applies each step of this 200 ms animation.
        scroller.startScroll(0, visibleHeight, 0, finalHeight - visibleHeight,
                SCROLL_DURATION);
        // trigger computeScroll
        invalidate();
    }

    /**
     * pullRefresh completed,switch mode to Normal
     */
    public void completeRefresh() {
        refreshScrollState = constructStatus.PULL_STATUS;
        int visibleHeight = header.getVisibleHeight();
        // Animates only while a refresh is running; otherwise nothing moves.
        if (refreshing) {
            refreshing = false;
            scroller.startScroll(0, visibleHeight, 0, INITIAL_HEIGHT
                    - visibleHeight, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame copies the current y into the header height and
        // posts another redraw until the scroller finishes.
        if (scroller.computeScrollOffset()) {

            if (refreshScrollState == constructStatus.PULL_STATUS) {
                header.setVisibleHeight(scroller.getCurrY());
            }

            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds lastY on the first event seen, so a move without a prior down has a real base
        // point rather than -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        if (CourseVideoType.OPEN_CLASS_PLAYBACK.equals(LiveRoomLibraryConfig.courseVideoType)) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getRawY();
                downX = lastX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!enablePullRefresh) {
                    return true;
                }

                // Change since the previous event; it is positive when the finger moves down.
                final float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                lastX = ev.getRawX();

                // The header moves only when the first fully visible position is 0 (the header) or
                // 1 (the first inner item), and only if the header is already open or the finger
                // moves down. A 30 px drag grows it by 20 px after the 1.5 damping.
                if (((ScrollLayoutManager) getLayoutManager())
                        .findFirstCompletelyVisibleItemPosition() != 0 &&
                        ((ScrollLayoutManager) getLayoutManager())
                        .findFirstCompletelyVisibleItemPosition() != 1
                ) {
                    // not at top
                } else if (header.getVisibleHeight() > 0 || deltaY > 0) {
                    moveHeader(deltaY / DAMPING_RATIO);
                }

                break;
            default:
                ev.getRawY();
                ev.getRawX();

                // Every action other than down and move, including up and cancel, ends the gesture
                // here.
                lastY = -1; // reset
                lastX = -1; // reset
                if (((ScrollLayoutManager) getLayoutManager())
                        .findFirstCompletelyVisibleItemPosition() != 0 &&
                        ((ScrollLayoutManager) getLayoutManager())
                        .findFirstCompletelyVisibleItemPosition() != 1) {
                    // not at top
                    settleHeader();
                } else {
                    // Releasing with the header past its reality height starts a refresh: state 2,
                    // onRefresh, then settleHeader shrinks the header to its reality height.
                    if (pullEnabled
                            && header.getVisibleHeight() > header.getRealityHeight()) {
                        refreshing = true;
                        header.setState(2);
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                    settleHeader();
                }
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    if (!refreshing) {
                        float deltaY1 = ev.getRawY() - downY;
                        float deltaX = ev.getRawX() - downX;
                        // Checked only on up and when not refreshing. Moves under 10 px on both
                        // axes count as a tap; a horizontal move over 200 px that is larger than
                        // the vertical one is a swipe. For example deltaX -250 with deltaY 40
                        // gives onSwipeLeft.
                        if (Math.abs(deltaY1) < 10 && Math.abs(deltaX) < 10) {
                            if (refreshListener != null) {
                                refreshListener.onClick();
                            }
                        } else if (Math.abs(deltaX) > Math.abs(deltaY1)
                                && Math.abs(deltaX) > 200) {
                            if (deltaX > 0) {
                                LiveLog.d("onProcessEvent", "向右滑...");
                                if (refreshListener != null) {
                                    refreshListener.onSwipeRight();
                                }
                            } else if (deltaX < 0) {
                                LiveLog.d("onProcessEvent", "向左滑...");
                                if (refreshListener != null) {
                                    refreshListener.onSwipeLeft();
                                }
                            }
                        }
                    }
                    // The down position is reset only on ACTION_UP; other ending actions leave it
                    // until the next down.
                    downY = -1;
                    downX = -1;
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // Each call builds a new wrapper and adds the single header to it, so position 0 is always
        // the header.
        this.headerAdapter = new HeaderViewAdapter(adapter);
        super.setAdapter(headerAdapter);
        headerAdapter.addHeaderView(header);
    }

    public void setEnablePullRefresh(boolean enablePullRefresh) {
        this.enablePullRefresh = enablePullRefresh;
    }

    /**
     * no more data
     */
    public void setIfHasData(boolean ifHasData) {
        // header is created in initView during construction, so this guard holds after any
        // constructor.
        if(header != null){
            header.setHasData(ifHasData);
        }
    }

    public void setOnRefreshListener(PullRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public PullRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * call when data update
     */
    public void notifyDataChanged() {
        // Both adapters are notified so the wrapper recomputes counts that include the header.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * head reflex pull scrollBy px
     */
    private void moveHeader(float delta) {
        header.setVisibleHeight((int) delta + header.getVisibleHeight());
        if (pullEnabled && !refreshing) {
            // The header switches to state 1 once pulled past its reality height and back to state
            // 0 below it, unless a refresh is running or pulling is off.
            if (header.getVisibleHeight() > header.getRealityHeight()) {
                header.setState(1);
            } else {
                header.setState(0);
            }
        }
        smoothScrollBy(0, 0);
    }

    /**
     * reflect the status of pullrefresh
     */
    interface constructStatus {
        /**
         * The only status value. computeScroll applies the scroller to the header only while
         * refreshScrollState equals it.
         */
        int PULL_STATUS = 0;
    }

    /**
     * left right pull listener
     */
    public interface PullRefreshListener {
        /**
         * onRefresh fires on a release past the threshold; the swipe and click callbacks fire only
         * on ACTION_UP when no refresh is running.
         */
        void onRefresh();

        void onSwipeRight();

        void onSwipeLeft();

        void onClick();
    }

}
