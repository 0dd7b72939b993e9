/*
 * Distinguishes the two room kinds, OPEN_CLASS and OMO, with no further data.
 */
package com.sybelio.library.liveroom.entity.state;

public enum RoomType {
    OPEN_CLASS,
    OMO
}
