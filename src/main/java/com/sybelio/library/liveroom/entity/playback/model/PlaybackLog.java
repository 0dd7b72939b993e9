/*
 * Plain record for one playback log entry: a type string from the constants below, timing and
 * position values, session and user identity, error details and play statistics. The shown code
 * only declares these fields.
 */
package com.sybelio.library.liveroom.entity.playback.model;

public class PlaybackLog {
    public final static String STATISTICS_TYPE = "statistics";
    public final static String VIDEO_PLAYBACK_TYPE = "video_playback";
    public final static String VIDEO_PROBE_TYPE = "video_probe";
    public final static String CDN_PROBE_TYPE = "cdn_probe";
    /**
     * Log format version, fixed at 2.
     */
    public final static int LOG_VERSION = 2;

    /**
     * Each new entry starts at the debug level until something overwrites it.
     */
    public String logLevel="debug";
    public String type;
    public long timestamp;
    public long startPosition;
    public long endPosition;
    public String url;
    public String sessionId;
    public long startTime;
    public long endTime;
    public String errorCode;
    public int stopReason;
    public int errorLevel;
    public String from;
    public String appVersion;
    public long reportTime;
    public String liveId;
    public String courseName;
    public String userId;

    public long playDuration;
    public long stuckDuration;
    public int reportType;
    public long createTime;
    public int playMode;
    public String playerVersion;
    public String userIp;
}
