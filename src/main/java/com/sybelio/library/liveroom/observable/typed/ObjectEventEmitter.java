/*
 * Abstract counterpart of the integer dispatcher for message types of any object. Send methods
 * wrap the type and optional payload in a MessageEnvelope and pass it to the base class's reset,
 * callback or delayed send, and payloadOf returns the envelope's payload unchanged. Scheduling and
 * clearing go to the inherited message bus with queue items tagged EventType.MsgType rather than
 * the Event tag used by the integer dispatcher. While the bus is null, bus calls are skipped and
 * scheduling returns an empty string.
 */
package com.sybelio.library.liveroom.observable.typed;

import com.sybelio.library.liveroom.event.observer.BaseMessageDispatcher;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.event.observer.TypedMessageSink;
import com.sybelio.library.liveroom.f.d.EventType;
import com.sybelio.library.liveroom.f.d.QueueData;

/**
 * 发布任意对象类型消息的派发器
 */
public abstract class ObjectEventEmitter extends BaseMessageDispatcher<Object,
        Object> implements TypedMessageSink<Object> {

    public ObjectEventEmitter(String tag) {
        // Only a tag goes to the base constructor, unlike the integer dispatcher, which also
        // passes a bus.
        super(tag);
    }

    @Override
    public Object payloadOf(MessageEnvelope<Object> envelope) {
        return envelope.payload;
    }

    @Override
    public String keyFor(Object msgType, Object msg) {
        // The envelope carries both type and payload, whereas keyOfValue sends one with the type
        // alone.
        return super.sendMessageReset(new MessageEnvelope<Object>(msgType, msg));
    }

    @Override
    public String keyOfValue(Object msgType) {
        return super.sendMessageReset(new MessageEnvelope<Object>(msgType));
    }

    @Override
    public String nameOf(Object msgType) {
        return super.sendMessageWithCallback(new MessageEnvelope<Object>(msgType));
    }

    @Override
    public String keyOfStamp(Object msgType, long stamp) {
        return super.sendMessageDelayed(new MessageEnvelope<Object>(msgType), stamp);
    }

    @Override
    public String keyForTimed(Object msgType, Object msg, long stamp) {
        return super.sendMessageDelayed(new MessageEnvelope<Object>(msgType, msg), stamp);
    }

    @Override
    public String keyForName(Object msgType, Object msg, String name) {
        return super.sendMessageWithCallback(new MessageEnvelope<Object>(msgType, msg, name));
    }

    @Override
    public String keyForValue(Object msgType, Object msg) {
        return super.sendMessageWithCallback(new MessageEnvelope<Object>(msgType, msg));
    }

    @Override
    public void removeKey(Object msgType) {
        super.sendMessage(new MessageEnvelope<Object>(msgType));
    }

    @Override
    public void clearKeyNamed(int type, Object msgType, String name) {
        if (messageBus != null) {
            // The pattern has a null message, so it selects by the MsgType tag and the type, and
            // the name is passed alongside it.
            messageBus.clearEventNamed(type, new QueueData(EventType.MsgType, msgType, null), name);
        }
    }

    @Override
    public void clearKeyFor(int type, Object msgType) {
        if (messageBus != null) {
            // Same MsgType pattern as clearKeyNamed, without a name.
            messageBus.clearEvent(type, new QueueData(EventType.MsgType, msgType, null));
        }
    }

    @Override
    public String keyOfTimed(Object msgType, int ms, long delay) {
        return "";
    }

    @Override
    public String keyForIndexTimed(Object msgType, Object msg, int ms, long delay) {
        return "";
    }

    @Override
    public String keyOf(Object msgType, int ms) {
        // Delegates with a null message, so both scheduling forms share one bus path.
        return keyForIndex(msgType, null, ms);
    }

    @Override
    public String keyForIndex(Object msgType, Object msg, int ms) {
        if (messageBus != null) {
            // The ms value is passed to schedule unchanged with a MsgType-tagged item, and the
            // bus's returned string is returned.
            return messageBus.schedule(ms, new QueueData(EventType.MsgType, msgType, msg));
        }
        return "";
    }

    @Override
    public void clearKeyNamed(int type, String name) {
        if (messageBus != null) {
            // Clearing by type and name passes straight to the bus with no queue-item pattern.
            messageBus.clearNamed(type, name);
        }
    }

    @Override
    public void clearKey(int type) {
        if (messageBus != null) {
            messageBus.clear(type);
        }
    }
}
