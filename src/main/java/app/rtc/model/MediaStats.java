/*
 * A mutable set of per-stream media statistics, delivered with a stream id to onLocalStats and
 * onAudioStats.
 */
package app.rtc.model;

public final     class MediaStats {
    public double       rttDelay;
    public double       packetLoss;
    public int          frameRate;
    public int          bitrate;
    public double       cpuUsage;
    public int          jitter;
    public int          packetCount;
    public double       audioLevel;
    public double       videoLevel;
}
