/*
 * Single-method contract; implementers free their state when release is called.
 */
package com.sybelio.library.liveroom.course.room.state.info;

/**
 * 房间的附属状态，房间重置时释放
 */
public interface RoomSubState {
    void release();
}
