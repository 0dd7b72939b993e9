/*
 * Routes envelopes to message dispatchers by channel. register links each dispatcher back to this
 * handler and files it under its getKey value. dispatchMessage offers an envelope to the
 * dispatchers filed under its channel, in registration order, and stops at the first that returns
 * true. handleMessage treats a nonzero what as an envelope message, and a zero what carrying a
 * SubscriptionTask as a request to empty all pending queues or release everything.
 */
package com.sybelio.library.liveroom.event.observer;

import android.os.Message;

import com.sybelio.library.liveroom.impl.handler.LooperHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObserverRegistry extends LooperHandler {

    /**
     * Maps a channel key to its dispatchers; one channel may hold several dispatchers, kept as a
     * list.
     */
    private final Map<String, List<BaseMessageDispatcher>> keyToObservers = new HashMap<>();
    public static final String TAG = "MessageObserverSubscribe";
    /**
     * 清理所有消息
     */
    private static final int CLEAR_ALL_MSG = -10002;
    /**
     * 清理所有消息并释放回收
     */
    private static final int RELEASE_ALL_MSG = -10003;
    /**
     * The what value that marks control messages. Ids from obtainKeyId start at 1 and only grow,
     * so envelope messages don't use 0.
     */
    private static final int NO_TYPE = 0;

    public ObserverRegistry(boolean handlerThread) {
        super(handlerThread);
    }

    /**
     * Drops only queued subscription changes; observer lists and key ids remain.
     */
    private void clearAll() {
        for (String key : keyToObservers.keySet()) {
            List<BaseMessageDispatcher> dispatchers = keyToObservers.get(key);
            if (dispatchers != null) {
                for (int index = 0; index < dispatchers.size(); index++) {
                    BaseMessageDispatcher disDispatcher = dispatchers.get(index);
                    if (disDispatcher != null) {
                        disDispatcher.clearQueue();
                    }
                }
            }
        }
    }

    /**
     * Registering the same dispatcher twice files it twice, so it would receive each envelope
     * twice.
     */
    public void register(BaseMessageDispatcher task) {
        String key = task.getKey();
        List<BaseMessageDispatcher> dispatchers = keyToObservers.get(key);
        if (dispatchers == null) {
            dispatchers = new ArrayList<>();
            keyToObservers.put(key, dispatchers);
        }
        task.setDispatcher(this);
        dispatchers.add(task);
    }

    /**
     * Releases every dispatcher first, which nulls its registry, then the handler itself.
     * Dispatchers stay in keyToObservers, but their send methods no longer post.
     */
    @Override
    public void release() {
        for (String key : keyToObservers.keySet()) {
            List<BaseMessageDispatcher> dispatchers = keyToObservers.get(key);
            if (dispatchers != null) {
                for (int index = 0; index < dispatchers.size(); index++) {
                    BaseMessageDispatcher disDispatcher = dispatchers.get(index);
                    if (disDispatcher != null) {
                        disDispatcher.release();
                    }
                }
            }
        }
        super.release();
    }

    /**
     * Thin wrappers over the LooperHandler send calls, used by BaseMessageDispatcher with the id
     * from obtainKeyId.
     */
    public void send(MessageEnvelope message, int messageId) {
        sendMessage(message, messageId);
    }

    public void sendDelayed(MessageEnvelope message, int messageId, long delayedTime) {
        sendMessageDelayed(message, messageId, delayedTime);
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * A zero what with any other object, or a task of any other type, is ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what != NO_TYPE) {
            dispatchMessage(msg.what, (MessageEnvelope) msg.obj);
        } else if (msg.obj != null && msg.obj instanceof BaseMessageDispatcher.SubscriptionTask) {
            BaseMessageDispatcher.SubscriptionTask task = (BaseMessageDispatcher.SubscriptionTask) msg.obj;
            if (task.type == CLEAR_ALL_MSG) {
                clearAll();
            } else if (task.type == RELEASE_ALL_MSG) {
                release();
            }
        }
    }

    /**
     * A null envelope or channel, or a channel with no dispatchers, is dropped silently.
     */
    public void dispatchMessage(int what, MessageEnvelope message) {
        if (message == null || message.channel == null) {
            return;
        }
        List<BaseMessageDispatcher> dispatchers = keyToObservers.get(message.channel);
        if (dispatchers == null) {
            return;
        }
        for (int index = 0; index < dispatchers.size(); index++) {
            BaseMessageDispatcher disDispatcher = dispatchers.get(index);
            if (disDispatcher != null) {
                if (disDispatcher.handleMessage(what, message)) {
                    break;
                }
            }
        }
    }

}
