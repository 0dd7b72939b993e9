/*
 * Dispatches messages keyed by integer event types, mapping subscriptions and incoming envelopes
 * to decimal string keys. Each delivered message goes to the subscriber's dispatchEvent if the
 * subscriber is an EventHandler. Send methods wrap the type and optional payload in a
 * MessageEnvelope and pass it to one of the base class's reset, callback or delayed send variants.
 * Scheduling and clearing use the message bus given to the constructor, tagging queue items with
 * EventType.Event; while that bus is null, scheduling returns an empty string and clearing does
 * nothing.
 */
package com.sybelio.library.liveroom.observable.typed;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.event.observer.BaseMessageDispatcher;
import com.sybelio.library.liveroom.event.observer.EventSource;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.event.observer.MessageSink;
import com.sybelio.library.liveroom.f.d.EventType;
import com.sybelio.library.liveroom.f.d.MessageBus;
import com.sybelio.library.liveroom.f.d.QueueData;
import com.sybelio.library.liveroom.event.presenter.EventHandler;

/**
 * IntegerEventEmitter  发布整数类型消息的派发器
 */

public class IntegerEventEmitter extends BaseMessageDispatcher<Integer, Integer> implements
        MessageSink {
    public IntegerEventEmitter(MessageBus messageBus) {
        // The simple class name, "Integer", becomes this dispatcher's tag.
        super(Integer.class.getSimpleName(), messageBus);
    }


    @Override
    public String[] keysOf(Integer[] msgType) {
        // Each type becomes its decimal text, so 5001 maps to "5001"; an empty input array gives
        // an empty result.
        String[] keys = new String[msgType.length];
        for (int i = 0; i < msgType.length; i++) {
            keys[i] = msgType[i] + "";
        }
        return keys;
    }

    @Override
    public String keyOf(MessageEnvelope<Integer> envelope) {
        // String concatenation gives the same decimal text that register builds for its types; a
        // null payload becomes "null".
        return envelope.payload + "";
    }

    @Override
    public Integer payloadOf(MessageEnvelope<Integer> envelope) {
        return envelope.payload;
    }

    /**
     * Same conversion as keysOf but for primitive varargs, used by register and both unsubscribe
     * methods.
     */
    public String[] intsToStrings(int[] msgType) {
        String[] keys = new String[msgType.length];
        for (int i = 0; i < msgType.length; i++) {
            keys[i] = msgType[i] + "";
        }
        return keys;
    }

    @Override
    public String sendEmptyMessage(int msgType) {
        return super.sendMessageWithCallback(new MessageEnvelope<Integer>(msgType));
    }

    @Override
    public String sendEventNow(int msgType) {
        return super.sendMessageReset(new MessageEnvelope<Integer>(msgType));
    }


    @Override
    public String keyOf(int msgType, int ms) {
        // Schedules with a null message through the same bus path as keyForIndex.
        return keyForIndex(msgType, null, ms);
    }

    @Override
    public String keyForIndex(int msgType, Object msg, int ms) {
        if (messageBus != null) {
            // The ms value goes to schedule unchanged, and the bus's returned string is passed
            // back to the caller.
            return messageBus.schedule(ms, new QueueData(EventType.Event, msgType, msg));
        }
        return "";
    }

    @Override
    public void clearKeyNamed(int type, String name) {
        if (messageBus != null) {
            messageBus.clearNamed(type, name);
        }
    }

    @Override
    public void clearKey(int type) {
        if (messageBus != null) {
            messageBus.clear(type);
        }
    }

    @Override
    public String keyOfTimed(int msgType, int ms, long delay) {
        return "";
    }

    @Override
    public String keyForIndexTimed(int msgType, Object msg, int ms, long delay) {
        return "";
    }


    @Override
    public String keyFor(int msgType, Object msg) {
        return super.sendMessageReset(new MessageEnvelope<Integer>(msgType, msg));
    }

    @Override
    public String keyForName(int msgType, Object msg, String name) {
        return super.sendMessageWithCallback(new MessageEnvelope<Integer>(msgType, msg, name));
    }

    @Override
    public String sendEmptyMessageDelayed(int msgType, long stamp) {
        return super.sendMessageDelayed(new MessageEnvelope<Integer>(msgType), stamp);
    }

    @Override
    public String keyForTimed(int msgType, Object msg, long stamp) {
        return super.sendMessageDelayed(new MessageEnvelope<Integer>(msgType, msg), stamp);
    }

    @Override
    public String sendMessage(int msgType, Object msg) {
        return super.sendMessageWithCallback(new MessageEnvelope<Integer>(msgType, msg));
    }

    @Override
    public void clearKeyPair(int type, int msgType) {
        if (messageBus != null) {
            // The pattern carries a null message, so it names only the Event tag and the type.
            messageBus.clearEvent(type, new QueueData(EventType.Event, msgType, null));
        }
    }

    @Override
    public void clearKeyRange(int type, int msgType, String name) {
        if (messageBus != null) {
            // Same pattern as clearKeyPair, with the name passed alongside it to the bus.
            messageBus.clearEventNamed(type, new QueueData(EventType.Event, msgType, null), name);
        }
    }


    @Override
    public void removeMessages(int msgType) {
        super.sendMessage(new MessageEnvelope<Integer>(msgType));
    }


    @Override
    public void enqueueSubscribe(BaseMessageDispatcher.SubscriptionTask task) {
        super.enqueueSubscribe(task);
    }

    @Override
    public void onMessage(EventSource source, Integer message, MessageEnvelope<Integer> envelope) {
        // Sources that are not EventHandler receive nothing; the Integer message is unboxed into
        // dispatchEvent's int parameter, so a null message throws NullPointerException there.
        if (source instanceof EventHandler) {
            // Logging depends on the library config flag and tags the entry with the subscriber's
            // class name.
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
                LiveLog.d("KVO::" + source.getClass().getSimpleName(), "event:" + message);
            }
            ((EventHandler) source).dispatchEvent(message, envelope.extra, envelope);
        }
    }

    @Override
    public void register(EventSource source, int... msgType) {
        // Subscription is queued as a task rather than applied here; register(feature, 5001, 5002)
        // queues keys "5001" and "5002" for that source.
        enqueueSubscribe(new BaseMessageDispatcher.SubscriptionTask(intsToStrings(msgType), source));
    }


    @Override
    public void removeObserverFor(EventSource source, int... msgType) {
        enqueueUnsubscribe(new BaseMessageDispatcher.SubscriptionTask(intsToStrings(msgType), source));
    }

    @Override
    public void removeKeys(int... msgType) {
        // Unlike removeObserverFor, this task carries only the keys and no source.
        enqueueUnsubscribe(new BaseMessageDispatcher.SubscriptionTask(intsToStrings(msgType)));
    }

}
