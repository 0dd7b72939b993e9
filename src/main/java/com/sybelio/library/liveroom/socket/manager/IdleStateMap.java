/*
 * Maps each Netty IdleState ordinal to a case number for switching: ALL_IDLE reads 1, WRITER_IDLE
 * 2, and any other state, such as READER_IDLE, stays at the array default 0.
 */
package com.sybelio.library.liveroom.socket.manager;

import io.netty.handler.timeout.IdleState;

/**
 * IdleState 到 switch 分支序号的映射
 */
public final class IdleStateMap {
    public static final int[] $SwitchMap$io$netty$handler$timeout$IdleState = new int[IdleState.values().length];

    static {
        $SwitchMap$io$netty$handler$timeout$IdleState[IdleState.ALL_IDLE.ordinal()] = 1;
        $SwitchMap$io$netty$handler$timeout$IdleState[IdleState.WRITER_IDLE.ordinal()] = 2;
    }
}
