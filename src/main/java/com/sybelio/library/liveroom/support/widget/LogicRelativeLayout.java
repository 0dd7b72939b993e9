/*
 * Adds a presenter of any type P to the course view and leaves loadContent for subclasses to fill.
 */
package com.sybelio.library.liveroom.support.widget;

import android.content.Context;

import com.sybelio.library.liveroom.event.observer.MessageEnvelope;

/**
 * A course view driven by a presenter, optionally made for the message that asked for it; the
 * presenter fills it through loadContent.
 */
public abstract class LogicRelativeLayout<P> extends CourseRelativeLayout {
    protected P presenter;

    @SuppressWarnings("unchecked")
    public LogicRelativeLayout(Context context, MessageEnvelope envelope, P presenter) {
        super(context, (MessageEnvelope<Integer>) envelope);
        // Assigned after the base constructor returns, so a non-lazy subclass still sees presenter
        // as null inside initViews.
        this.presenter = presenter;
    }

    public LogicRelativeLayout(Context context, P presenter) {
        super(context);
        this.presenter = presenter;
    }

    /**
     * Fills the view once it is shown.
     */
    public abstract void loadContent();
}
