package com.sybelio.library.liveroom.message.handler;

import com.squareup.wire.Message;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.event.observer.EventSource;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;

/**
 * Callback for decoded socket messages, keyed by MsgType.
 */
public interface MessageListener extends EventSource {

    /**
     * data is the decoded response and extra is the envelope it came in.
     */
    void onMessage(MsgType type, Message data, MessageEnvelope<Object> extra);
}
