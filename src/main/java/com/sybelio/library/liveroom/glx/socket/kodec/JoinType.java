/*
 * Enumerates two join kinds with wire numbers 0 and 1 for protobuf encoding; fromValue maps
 * numbers back and returns null for anything else, such as 2.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum JoinType implements WireEnum {
    NORMAL_JOIN(0),

    KICKOUT_JOIN(1);

    public static final ProtoAdapter<JoinType> ADAPTER = ProtoAdapter.newEnumAdapter(JoinType.class);

    private final int value;

    JoinType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static JoinType fromValue(int value) {
        switch (value) {
            case 0: return NORMAL_JOIN;
            case 1: return KICKOUT_JOIN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
