/*
 * Emitter that routes MsgType events to MessageListener sources, keyed by the enum constant's
 * name. onMessage unwraps the MsgPackage response before delivery, and keyOf and keysOf produce
 * the matching keys on the emit and register sides.
 */
package com.sybelio.library.liveroom.message.kvo;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.message.handler.MessageListener;
import com.sybelio.library.liveroom.glx.entity.MsgPackage;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.event.observer.EventSource;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.observable.typed.ObjectEventEmitter;

public class KvoMsgTypeListener extends ObjectEventEmitter {

    public KvoMsgTypeListener() {
        super(MsgType.class.getSimpleName());
    }

    @Override
    public void onMessage(EventSource source, Object eventId, MessageEnvelope<Object> extra) {
        // extra.extra must be a MsgPackage because its response becomes the message passed
        // to onMessage.
        if(source instanceof MessageListener && extra.extra instanceof MsgPackage && eventId instanceof MsgType) {
            // Delivery needs all three type checks to pass, and any other combination is dropped
            // without logging.
            if(LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
                LiveLog.d("KVO::"+source.getClass().getSimpleName(), "MsgType:" + ((MsgType)eventId).name());
            }
            ((MessageListener)source).onMessage((MsgType)eventId, ((MsgPackage)extra.extra).getResponse(), extra);
        }
    }

    /**
     * The key is the enum name, so it matches the keys produced by keysOf for the same
     * MsgType.
     */
    @Override
    public String keyOf(MessageEnvelope<Object> extra) {
        // The key comes from payload, whereas onMessage reads the package from the extra field.
        Object idObj = extra.payload;
        if(idObj instanceof MsgType) {
            return ((MsgType)idObj).name();
        }
        // Any payload that is not a MsgType maps to the fixed key "~1".
        return "~1";
    }

    @Override
    public String[] keysOf(Object[] eventIds) {
        // The result has one slot per event id, and slots for ids that are not a MsgType stay
        // null.
        String[] keys = new String[eventIds.length];
        for(int i = 0; i < eventIds.length; i++) {
            Object idObj = eventIds[i];
            if(idObj instanceof MsgType) {
                keys[i] = ((MsgType)idObj).name();
            }
        }
        return keys;
    }
}
