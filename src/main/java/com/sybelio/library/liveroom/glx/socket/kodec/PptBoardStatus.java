/*
 * Lists three board display states carried as an integer on the wire: 0 for other, 1 for showing
 * the ppt and 2 for showing the whiteboard. ADAPTER encodes each constant through getValue().
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PptBoardStatus implements WireEnum {
    PPT_BOARD_STATUS_OTHER(0),

    /**
     * 显示ppt
     */
    PPT_BOARD_STATUS_PPT(1),

    /**
     * 显示白板
     */
    PPT_BOARD_STATUS_BOARD(2);

    public static final ProtoAdapter<PptBoardStatus> ADAPTER = ProtoAdapter.newEnumAdapter(PptBoardStatus.class);

    private final int value;

    private PptBoardStatus(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static PptBoardStatus fromValue(int value) {
        // Maps a wire integer back to its constant. Any value outside 0 to 2, such as 3, yields
        // null, so callers must check for null.
        switch(value) {
            case 0: return PPT_BOARD_STATUS_OTHER;
            case 1: return PPT_BOARD_STATUS_PPT;
            case 2: return PPT_BOARD_STATUS_BOARD;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
