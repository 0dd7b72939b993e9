/*
 * Base for presenters that receive both decoded socket messages and numbered events for a target
 * held by BasePresenter. Each entry point reads target once and forwards to the matching hook only
 * while the target is non-null. Both hooks are empty, so a subclass overrides only the kinds it
 * handles.
 */
package com.sybelio.library.liveroom.message.handler;

import com.squareup.wire.Message;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.event.presenter.BasePresenter;
import com.sybelio.library.liveroom.event.presenter.EventHandler;

public abstract class BaseMessageDispatcher<T> extends BasePresenter<T> implements EventHandler, MessageListener {
    public BaseMessageDispatcher(T target) {
        super(target);

    }

    @Override
    public void onMessage(MsgType type, Message data, MessageEnvelope<Object> extra) {
        // Reading target into a local means the null check and the call see the same value.
        T data2 = target;
        if (data2 != null) {
            onTargetMessage(type, data2, data, extra);
        }
    }

    @Override
    public void dispatchEvent(int eventId, Object data, MessageEnvelope<Integer> extra) {
        T data2 = target;
        if (data2 != null) {
            onTargetEvent(eventId, data2, data, extra);
        }
    }

    @Deprecated
    public void registerListeners(int... eventIds) {
        MessageDispatcher.getDefaultDispatch().register(this, eventIds);
    }

    public void onTargetEvent(int eventId, T target, Object data, MessageEnvelope<Integer> extra) {
    }

    public void onTargetMessage(
            MsgType msgType, T target, Message data, MessageEnvelope<Object> extra) {
    }
}
