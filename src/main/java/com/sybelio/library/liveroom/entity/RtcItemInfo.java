/*
 * Pairs a stream id with a user id, built through create; b converts the user id to a number on
 * every call, with no caching.
 */
package com.sybelio.library.liveroom.entity;

/**
 * 连麦/RTC 的一路流：流 id 和用户 id，b() 为 RTC 引擎用的数字 uid
 */
public class RtcItemInfo {
    private String streamId;
    private String userId;

    public static RtcItemInfo create(String streamId, String userId) {
        RtcItemInfo info = new RtcItemInfo();
        info.setStreamId(streamId);
        info.setUserId(userId);
        return info;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The user id as the engine's numeric uid; an id that is not a number gives null.
     */
    public Long b() {
        // parseLong throws for null or non-digit text and that is caught, e.g. "42" gives 42 while
        // null or "u42" gives null.
        try {
            return Long.parseLong(userId);
        } catch (Exception e) {
            return null;
        }
    }
}
