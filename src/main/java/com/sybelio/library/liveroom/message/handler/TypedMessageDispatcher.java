/*
 * Presenter that forwards decoded socket messages to onTargetMessage only while its target is
 * non-null. Unlike BaseMessageDispatcher, it has no event path, and every subclass must implement
 * the hook.
 */
package com.sybelio.library.liveroom.message.handler;

import com.squareup.wire.Message;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.event.presenter.BasePresenter;

public abstract class TypedMessageDispatcher<T> extends BasePresenter<T> implements MessageListener {

    public TypedMessageDispatcher(T target) {
        super(target);

    }

    @Override
    public void onMessage(MsgType type, Message data, MessageEnvelope<Object> extra) {
        T data2 = target;
        if (data2 != null) {
            onTargetMessage(type, data2, data, extra);
        }
    }

    public abstract void onTargetMessage(
            MsgType msgType, T target, Message msg, MessageEnvelope<Object> extra);
}
