/*
 * Passes each dispatched message to the abstract onEvent along with the bound target.
 */
package com.sybelio.library.liveroom.event.presenter;

import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.message.MessageDispatcher;

public abstract class EventPresenter<T> extends BasePresenter<T> implements EventHandler {

    public EventPresenter() {
    }

    public EventPresenter(T target) {
        super(target);
    }

    @Override
    public void dispatchEvent(int messageId, Object data, MessageEnvelope<Integer> messageEnvelope) {
        // unbind sets target to null, so later messages are dropped instead of reaching onEvent.
        if (target != null) {
            onEvent(messageId, target, data, messageEnvelope);
        }
    }

    /**
     * Registers int ids with the default dispatcher, apart from the string-id subscription
     * EventDispatcher makes in onBound.
     */
    public void registerEvents(int... events) {
        MessageDispatcher.getDefaultDispatch().register(this, events);
    }

    public abstract void onEvent(int messageId, T target, Object data, MessageEnvelope<Integer> messageEnvelope);
}
