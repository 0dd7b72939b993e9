/*
 * Defines leave causes with protobuf numbers. The numbering has a gap: 5 through 9 are unassigned,
 * and TEACHER_KICK_REASON is 10.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * leave原因 
 */
public enum LeaveReason implements WireEnum {
    /**
     * * default
     */
    DEFAULT_REASON(0),

    /**
     * * 异常情况
     */
    UNEXCEPTION_REASON(1),

    /**
     * * 踢出
     */
    KICK_OUT_REASON(2),

    READ_ERROR_REASON(3),

    WRITE_ERROR_REASON(4),

    TEACHER_KICK_REASON(10);

    /**
     * When decoding a number for which fromValue returns null, such as 7, this adapter throws
     * EnumConstantNotFoundException instead of returning a constant.
     */
    public static final ProtoAdapter<LeaveReason> ADAPTER = ProtoAdapter.newEnumAdapter(LeaveReason.class);

    private final int value;

    LeaveReason(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static LeaveReason fromValue(int value) {
        switch (value) {
            case 0: return DEFAULT_REASON;
            case 1: return UNEXCEPTION_REASON;
            case 2: return KICK_OUT_REASON;
            case 3: return READ_ERROR_REASON;
            case 4: return WRITE_ERROR_REASON;
            case 10: return TEACHER_KICK_REASON;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
