package com.sybelio.library.liveroom.entity.segment

/**
 *  锁定段落的起止位置
 * */
class Segment {
    /**
     * start
     */
    @JvmField
    var start = 0

    /**
     * end
     */
    @JvmField
    var end = 0
}
