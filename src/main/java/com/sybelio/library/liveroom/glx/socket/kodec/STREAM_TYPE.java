/*
 * A Wire enum that pairs three constants with the protobuf numbers 0, 1 and 2. getValue supplies
 * the number written on the wire, and fromValue maps a number back to its constant. fromValue
 * returns null for any other number, such as 3, so callers must handle null.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Media a student offers when going on stage.
 */
public enum STREAM_TYPE implements WireEnum {
    DEFAULT_STREAM(0),

    AUDIO_ONLY(1),

    VIDEO_AUDIO(2);

    public static final ProtoAdapter<STREAM_TYPE> ADAPTER = ProtoAdapter.newEnumAdapter(STREAM_TYPE.class);

    /**
     * This number is what peers see, so changing it breaks compatibility with their schema.
     */
    private final int value;

    STREAM_TYPE(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static STREAM_TYPE fromValue(int value) {
        switch (value) {
            case 0: return DEFAULT_STREAM;
            case 1: return AUDIO_ONLY;
            case 2: return VIDEO_AUDIO;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
