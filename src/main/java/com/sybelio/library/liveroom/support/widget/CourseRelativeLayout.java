/*
 * Shared base for course views that runs a fixed sequence of hooks and owns the presenters bound
 * to it. Each hook in the build and teardown chains only calls the next one, so an override that
 * skips super cuts off what follows. For example, an initView override without super never reaches
 * inflateView or init, and a destroy override without super leaves every handler bound. The
 * handlers list links addHandler to teardown, and bound keeps onBound to a single run.
 */
package com.sybelio.library.liveroom.support.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import com.sybelio.library.liveroom.event.observer.EventSource;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.event.presenter.BasePresenter;
import com.sybelio.library.liveroom.manager.feature.base.BoardContainer;
import com.sybelio.library.liveroom.message.MessageDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the course screens' views.
 * <p>
 * Building: the constructor (or, for a lazy view, the first attach) runs initViews, whose default
 * runs initView, then inflateView, then init, so a view overrides whichever of these names it uses. onBound runs once, when the view
 * first reaches the window.
 * <p>
 * Handlers (presenters, dispatchers) attached under any of addHandler's names are bound to this
 * view and unbound on release.
 * <p>
 * Teardown: the board removing the view, or a direct call, runs release: onRelease, then onDestroy,
 * whose default runs destroy, then unbind, which drops the handlers. onReset (reset) clears what
 * the view shows without tearing it down.
 */
public class CourseRelativeLayout extends CourseBaseRelativeLayout implements EventSource {

    /**
     * Only the two constructors that take it set this before build runs, so initViews can read it
     * there; the other constructors leave it null.
     */
    protected MessageEnvelope<Integer> envelope;
    protected BoardContainer boardContainer;
    /**
     * Filled by addHandler and emptied by removeObservers; each entry was bound to this view when
     * it was added.
     */
    private final List<BasePresenter> handlers = new ArrayList<>();
    /**
     * Turns true on the first attach, so later detach and reattach cycles never run onBound again.
     */
    private boolean bound;

    public CourseRelativeLayout(Context context) {
        super(context);
        // For a non-lazy view the whole build chain runs here, inside the superclass constructor
        // and before a subclass's own field initializers and constructor body, so values those
        // assign are not yet set during initViews.
        build(context);
    }

    public CourseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    public CourseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        build(context);
    }

    public CourseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        build(context);
    }

    public CourseRelativeLayout(Context context, MessageEnvelope<Integer> envelope) {
        super(context);
        this.envelope = envelope;
        build(context);
    }

    public CourseRelativeLayout(Context context, BoardContainer boardContainer, MessageEnvelope<Integer> envelope) {
        super(context);
        this.boardContainer = boardContainer;
        this.envelope = envelope;
        build(context);
    }

    /* ---------------------------------- building ---------------------------------- */

    private void build(Context context) {
        // isLazy is a virtual call made from the constructor, so a subclass must answer it from a
        // constant and not from its own fields, which are still unset.
        if (!isLazy()) {
            initViews(context);
        }
    }

    /**
     * A lazy view builds its content on its first attach, or when asked, not in its constructor.
     */
    protected boolean isLazy() {
        return false;
    }

    public void initViews(Context context) {
        initView(context);
    }

    public void initView(Context context) {
        inflateView(context);
    }

    public void inflateView(Context context) {
        init(context);
    }

    public void init(Context context) {
    }

    /**
     * Runs once, when the view first reaches the window.
     */
    public void onBound(Context context) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after the superclass attach, so the view is already in the window when onBound
        // runs.
        if (!bound) {
            bound = true;
            onBound(getContext());
        }
    }

    /* ---------------------------------- handlers ---------------------------------- */

    @SuppressWarnings("unchecked")
    public void addHandler(BasePresenter handler) {
        // A null handler is ignored. The same handler added twice is bound twice and held twice,
        // so teardown unbinds it twice.
        if (handler != null) {
            handler.bind(this);
            handlers.add(handler);
        }
    }

    /**
     * Each of these names only forwards to addHandler, so they all behave the same.
     */
    public void addComponent(BasePresenter handler) {
        addHandler(handler);
    }

    public void addEventDispatcher(BasePresenter handler) {
        addHandler(handler);
    }

    public void addEventHandler(BasePresenter handler) {
        addHandler(handler);
    }

    public void addPresenter(BasePresenter handler) {
        addHandler(handler);
    }

    public void registerDispatcher(BasePresenter handler) {
        addHandler(handler);
    }

    public void registerHandler(BasePresenter handler) {
        addHandler(handler);
    }

    public void bind(BasePresenter handler) {
        addHandler(handler);
    }

    /**
     * Unbinds every handler and takes this view off the room's dispatcher.
     */
    public void removeObservers() {
        for (BasePresenter handler : handlers) {
            handler.unbind();
        }
        // Clearing the list means a second release unbinds nothing more, though the dispatcher
        // call below still runs each time.
        handlers.clear();
        MessageDispatcher.getCourseDispatcher().deliverMessage(this);
    }

    /* ---------------------------------- teardown ---------------------------------- */

    @Override
    public void onRemoved() {
        // Runs the whole teardown, so a subclass that overrides onRemoved without calling super
        // skips unbinding.
        release();
    }

    public void release() {
        // onRelease runs before the chain that unbinds handlers, so it can still reach them.
        onRelease();
        onDestroy();
    }

    public void onRelease() {
    }

    public void onDestroy() {
        destroy();
    }

    public void destroy() {
        unbind();
    }

    public void unbind() {
        removeObservers();
    }

    /**
     * Only forwards to reset, which does nothing here; handlers and built content stay as they
     * are.
     */
    public void onReset() {
        reset();
    }

    public void reset() {
    }

    /* ---------------------------------- state ---------------------------------- */

    /**
     * The activity this view runs in, null when its context holds none.
     */
    public Activity getActivity() {
        Context context = getContext();
        // Walks wrapper contexts inward. A theme wrapper around an activity yields the activity on
        // the second pass. An application context is a wrapper whose base is not, so the walk ends
        // with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Stays shown in full screen. */
    public boolean isFullScreenCapable() {
        // These flags all answer false here; a subclass overrides the ones it needs.
        return false;
    }

    /** Stays shown whatever the layout. */
    public boolean isAlwaysVisible() {
        return false;
    }

    /** Follows the room's events while shown. */
    public boolean isObserving() {
        return false;
    }

    public boolean isActive() {
        return false;
    }

    /** Closes by itself. */
    public boolean isAutoDismiss() {
        return false;
    }

    public boolean isTouchEnabled() {
        return false;
    }

    /** A control panel of this view is open. */
    public boolean isControlShowing() {
        return false;
    }
}
