/*
 * Numbers five live-room states from 0 to 4 for protobuf encoding; getValue gives the wire number
 * and fromValue maps it back.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 直播间状态 
 */
public enum LiveStatus implements WireEnum {
    /**
     * * 未开始
     */
    LIVE_STATUS_NOT_START(0),

    /**
     * * 开始
     */
    LIVE_STATUS_START(1),

    /**
     * * 上线
     */
    LIVE_STATUS_ONLINE(2),

    /**
     * * 暂停
     */
    LIVE_STATUS_PAUSED(3),

    /**
     * * 停止
     */
    LIVE_STATUS_STOP(4);

    /**
     * Shared adapter that encodes these constants as varints. A received number outside 0 to 4,
     * for example 5, has no constant, and fromValue returns null for it.
     */
    public static final ProtoAdapter<LiveStatus> ADAPTER = ProtoAdapter.newEnumAdapter(LiveStatus.class);

    private final int value;

    LiveStatus(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static LiveStatus fromValue(int value) {
        switch (value) {
            case 0: return LIVE_STATUS_NOT_START;
            case 1: return LIVE_STATUS_START;
            case 2: return LIVE_STATUS_ONLINE;
            case 3: return LIVE_STATUS_PAUSED;
            case 4: return LIVE_STATUS_STOP;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
