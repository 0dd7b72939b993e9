package com.sybelio.library.liveroom.entity.segment

/**
 * 用来存储一组锁定段落的位置
 * */
class SegmentGroup {
    /**
     * {@link Segment}
     */
    @JvmField
    var segments: List<Segment>? = null

    /**
     * segments数量
     */
    @JvmField
    var count = 0
}
