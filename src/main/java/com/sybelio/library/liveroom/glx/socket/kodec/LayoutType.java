/*
 * Lists three stream layout kinds with fixed wire numbers 0 to 2. The enum adapter decodes through
 * fromValue, so a number such as 3 yields null and the adapter reports it as an unknown constant.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 视频流布局 
 */
public enum LayoutType implements WireEnum {
    LAYOUT_OTHER(0),

    LAYOUT_NORMAL(1),

    LAYOUT_THREE_SCREEN(2);

    public static final ProtoAdapter<LayoutType> ADAPTER = ProtoAdapter.newEnumAdapter(LayoutType.class);

    private final int value;

    LayoutType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static LayoutType fromValue(int value) {
        switch (value) {
            case 0: return LAYOUT_OTHER;
            case 1: return LAYOUT_NORMAL;
            case 2: return LAYOUT_THREE_SCREEN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
