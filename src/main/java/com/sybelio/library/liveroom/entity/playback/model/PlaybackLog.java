package com.sybelio.library.liveroom.entity.playback.model;

/**
 * Plain log record. type is expected to be one of the *_TYPE constants, and LOG_VERSION is the
 * format version sent with it.
 */
public class PlaybackLog {
    public final static String STATISTICS_TYPE = "statistics";
    public final static String VIDEO_PLAYBACK_TYPE = "video_playback";
    public final static String VIDEO_PROBE_TYPE = "video_probe";
    public final static String CDN_PROBE_TYPE = "cdn_probe";
    public final static int LOG_VERSION = 2;

    /**
     * Every record starts at "debug" unless the caller changes it.
     */
    public String logLevel="debug";
    public String type;
    public long timestamp;
    public long duration;
    public long bufferTime;
    public String url;
    public String ip;
    public long size;
    public long elapsed;
    public String errorCode;
    public int errorType;
    public int errorLevel;
    public String errorMessage;
    public String cdnName;
    public long retryCount;
    public String streamId;
    public String lineName;
    public String roomId;

    public long bytes;
    public long loadTime;
    public int status;
}
