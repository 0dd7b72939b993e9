/*
 * Carries a payload with its channel, id and an optional extra object through the dispatchers.
 * BaseMessageDispatcher's send methods overwrite channel and fill id when it is null.
 */
package com.sybelio.library.liveroom.event.observer;

import com.sybelio.library.liveroom.message.MessageDispatcher;

public class MessageEnvelope<T> {

    public String channel;

    public String id;

    public T payload;

    public Object extra;

    public boolean sent = false;

    public MessageEnvelope() {

    }

    /**
     * Runs once, because sent flips first. Integer payloads go to the live dispatch sink and all
     * others to the live observer sink, each getting code 110 and this id.
     */
    public void send() {
        if(!sent) {
            sent = true;
            if (payload instanceof Integer) {
                MessageDispatcher.getLiveDispatch().clearKeyNamed(110, this.id);
            }else{
                MessageDispatcher.getLiveObserver().clearKeyNamed(110, this.id);
            }
        }
    }

    public MessageEnvelope(T payload) {
        this.payload = payload;
    }

    public MessageEnvelope(T payload, Object extra) {
        this.payload = payload;
        this.extra = extra;
    }

    public MessageEnvelope(T payload, Object extra, String id) {
        this.payload = payload;
        this.extra = extra;
        this.id = id;
    }


}
