/*
 * Abstract base for relative-layout observer views that redraw on course-start and schedule
 * callbacks. initView runs the parent setup, then tracks window attachment in detached, caches the
 * shared session layout data in layoutData and registers an EventDispatcher wrapping this view.
 * Both callbacks defer to the subclass's refreshLayout, and bindViews is left to subclasses.
 */
package com.sybelio.library.liveroom.manager.feature.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.ScheduleListener;
import com.sybelio.library.liveroom.event.listener.StartListener;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;

/**
 * BaseObserverView
 *
 * @desc 所有观察者展示类界面基类
 */
public abstract class BaseObserverView extends CourseRelativeLayout implements ScheduleListener, StartListener {
    /**
     * Set in initView from the session config; it is null before that.
     */
    protected CourseActivityLayoutData layoutData;

    /**
     * 构造函数
     *
     * @param originContext
     */
    public BaseObserverView(Context originContext, MessageEnvelope<Integer> queue) {
        super(originContext, queue);
    }

    /**
     * 构造函数
     *
     * @param originContext
     */
    public BaseObserverView(Context originContext, BoardContainer boardContainer, MessageEnvelope<Integer> queue) {
        super(originContext, boardContainer, queue);
    }

    public BaseObserverView(Context context) {
        super(context);
    }

    public BaseObserverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseObserverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public BaseObserverView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Starts false and follows the attach listener added in initView, so it does not change before
     * initView has run.
     */
    protected boolean detached = false;

    @Override
    public void initView(Context originContext) {
        super.initView(originContext);
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                detached = false;

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                detached = true;
            }
        });
        // Cached here so refreshLayout in subclasses can read it without a callback argument.
        layoutData = LiveRoomLibraryConfig.SESSION_CONFIG.COURSE_LAYOUT_DATA;
        registerDispatcher(new EventDispatcher(this));
    }

    /**
     * 课程开始的回调
     *
     * @param layoutData
     */
    @Override
    public void onCourseStart(CourseActivityLayoutData layoutData) {
        // The argument is not kept. refreshLayout works from the cached layoutData field, which
        // this parameter shadows; onSchedule behaves the same way.
        refreshLayout();
    }

    /**
     * 移调回调
     *
     * @param layoutData
     */
    @Override
    public void onSchedule(CourseActivityLayoutData layoutData) {
        refreshLayout();
    }

    /**
     * 绑定View
     */
    public abstract void bindViews();

    /**
     * 更新UI
     */
    public abstract void refreshLayout();

}
