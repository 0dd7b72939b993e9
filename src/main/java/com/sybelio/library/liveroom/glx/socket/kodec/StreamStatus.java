/*
 * Stream state as a protobuf enum: each constant carries the number written on the wire, and
 * fromValue maps a number back, returning null for any number other than 0 or 1.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum StreamStatus implements WireEnum {
    DISCONNECTED(0),
    PUBLISHED(1);

    public static final ProtoAdapter<StreamStatus> ADAPTER = ProtoAdapter.newEnumAdapter(StreamStatus.class);
    private final int value;

    private StreamStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static StreamStatus fromValue(int value) {
        switch(value) {
            case 0:
                return DISCONNECTED;
            case 1:
                return PUBLISHED;
            default:
                return null;
        }
    }
}
