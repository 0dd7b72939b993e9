package com.sybelio.library.liveroom.core.state.track.info;

/**
 * 播放情况统计：一次播放或卡顿的时长、原因和线路
 */
public class PlaybackTrackInfo {
    public String level = "debug";
    public String type;
    public String userIp;
    public String liveId;
    public String courseName;
    public String userId;
    public String from;
    public String appVersion;
    public String sessionId;
    public String lineId;
    public String lineType;
    public int roleType;
    public int videoType;
    public long playDuration;
    public long stuckDuration;
    public int reportType;
    public int stopReason;
    public long reportTime;
    public long createTime;
}
