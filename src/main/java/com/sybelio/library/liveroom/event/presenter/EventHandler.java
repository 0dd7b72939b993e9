/*
 * Event source that receives a numeric message id, its payload and the envelope it arrived in.
 */
package com.sybelio.library.liveroom.event.presenter;

import com.sybelio.library.liveroom.event.observer.EventSource;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;

public interface EventHandler extends EventSource {
    void dispatchEvent(int messageId, Object data, MessageEnvelope<Integer> messageEnvelope);
}
