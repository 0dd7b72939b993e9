/*
 * Enumerates three ppt kinds with wire values 0 for classical, 1 for courseware and 2 for mixed
 * courseware. ADAPTER encodes each constant through getValue().
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PptType implements WireEnum {
    PPT_CLASSICAL(0),

    /**
     * 课件的ppt
     */
    PPT_COURSEWARE(1),

    /**
     * 混合课件
     */
    PPT_MIXEDCOURSEWARE(2);

    public static final ProtoAdapter<PptType> ADAPTER = ProtoAdapter.newEnumAdapter(PptType.class);

    private final int value;

    private PptType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static PptType fromValue(int value) {
        // Reverse lookup from a wire integer. Any value other than 0, 1 or 2, such as 5, returns
        // null.
        switch(value) {
            case 0: return PPT_CLASSICAL;
            case 1: return PPT_COURSEWARE;
            case 2: return PPT_MIXEDCOURSEWARE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
