/*
 * Plain mutable holder with no logic. Every field is public and starts at Java's default of zero,
 * false or null until the writer fills it, so readers must cope with unset values.
 */
package com.sybelio.library.liveroom.core.state.track.info;

/**
 * 播放统计数据：直播观看时长、卡顿时长与上报原因，由 OpenClassLiveTrackView 填写，LiveLogReporter.reportLive 上报
 */
public class PlaybackTrackInfo {
    public long playDuration;
    public long stuckDuration;
    public int reportType;
    public int stopReason;
    public String appVersion;
    public long reportTime;
    public long createTime;
    public String sessionId;
    public String lineId;
    public String lineType;
    public int roleType;
    public String userIp;
    public String liveId;
    public String courseName;
    public String userId;
    public String from;
    public int level;
    public String videoType;
    public String type;
}
