/*
 * Declares no members of its own: construction passes the view to the EventDispatcher constructor,
 * so all behaviour is inherited.
 */
package com.sybelio.library.liveroom.base.layout;

import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.LiveListener;

/**
 * Delivers the layout switches to a view: the event dispatcher, under the name the views use.
 */
public class LayoutPresenter extends EventDispatcher {

    public LayoutPresenter(LiveListener view) {
        super(view);
    }
}
