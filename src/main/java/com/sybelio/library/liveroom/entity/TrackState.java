/*
 * Callers record player events through the setters, then call one of the three segment methods to
 * apply them, and read the finished segment through the getters before the next finishSegment
 * replaces it. There is no locking, so all calls are expected on one thread.
 */
package com.sybelio.library.liveroom.entity;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.entity.state.PlayerState;

/**
 * 播放打点的状态和时间段。setState/setStateAt 只记下下一个状态，isState/wasState 读的是当前和上一个
 * 已生效的状态；finishSegment 让新状态生效并结束当前时间段（getElapsed 等读它），extendSegment
 * 只让新状态生效、时间段继续，beginSegment 让新状态生效并丢掉当前时间段重新计时。
 * 时间为墙上时间，位置（timestamp、mark）为播放进度
 */
public class TrackState {
    private PlayerState state = PlayerState.NONE;
    private PlayerState previousState = PlayerState.NONE;
    /**
     * Null means nothing is waiting; commit then leaves both state and previousState as they are.
     */
    private PlayerState pendingState;

    /**
     * Set at construction, so the first finishSegment measures from creation or from the last
     * reset.
     */
    private long segmentStartTime = System.currentTimeMillis();
    private long segmentStartPosition;

    private long startTime;
    private long endTime;
    private long startPosition;
    private long endPosition;
    /**
     * Holds endTime minus startTime of the last finished segment and stays 0 until the first
     * finishSegment.
     */
    private long elapsed;

    // 最近一次带进度的事件的进度
    public long lastTimestamp;
    // 当前进度标记和上次上报时同步的标记，不同说明播放进度走过
    public long currentMark;
    /**
     * In this class only reset writes it, while setStateAt and markSpeedChange move currentMark,
     * so the two drift apart as progress is recorded.
     */
    public long lastMark;

    public void setState(PlayerState state) {
        pendingState = state;
    }

    public void setStateAt(PlayerState state, long timestamp) {
        pendingState = state;
        lastTimestamp = timestamp;
        currentMark = timestamp;
    }

    /**
     * 切换倍速时记下当时的进度
     */
    public void markSpeedChange(long timestamp) {
        lastTimestamp = timestamp;
        currentMark = timestamp;
    }

    public boolean isState(PlayerState state) {
        return this.state == state;
    }

    public boolean wasState(PlayerState state) {
        return previousState == state;
    }

    /**
     * Every segment method calls this first, so isState sees the new state before any timing; two
     * setState calls before a commit keep only the second.
     */
    private void commit() {
        if (pendingState != null) {
            previousState = state;
            state = pendingState;
            pendingState = null;
        }
    }

    /**
     * Example: a segment began at wall time 1000 with lastTimestamp 5000; finishing at 4000 with
     * lastTimestamp 8000 gives elapsed 3000 and positions 5000-8000, and the next segment starts
     * at 4000 and 8000.
     */
    public void finishSegment() {
        commit();
        long now = System.currentTimeMillis();
        startTime = segmentStartTime;
        startPosition = segmentStartPosition;
        endTime = now;
        endPosition = lastTimestamp;
        elapsed = endTime - startTime;
        segmentStartTime = now;
        segmentStartPosition = lastTimestamp;
    }

    public void extendSegment() {
        commit();
    }

    /**
     * The last finished segment's times, positions and elapsed stay as they were, so the getters
     * still report it.
     */
    public void beginSegment() {
        commit();
        segmentStartTime = System.currentTimeMillis();
        segmentStartPosition = lastTimestamp;
    }

    public long getElapsed() {
        return elapsed;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public long getEndPosition() {
        return endPosition;
    }

    public void reset() {
        state = PlayerState.NONE;
        previousState = PlayerState.NONE;
        pendingState = null;
        segmentStartTime = System.currentTimeMillis();
        segmentStartPosition = 0;
        startTime = endTime = startPosition = endPosition = elapsed = 0;
        lastTimestamp = currentMark = lastMark = 0;
    }

    public void logLive(String msg) {
        log("live", msg, true);
    }

    public void logLiveStep(String msg) {
        log("live", msg, false);
    }

    public void logPlayback(String msg) {
        log("playback", msg, true);
    }

    public void logPlaybackStep(String msg) {
        log("playback", msg, false);
    }

    /**
     * Does nothing unless player logging is enabled; the segment part shows the last finished
     * segment, not the open one.
     */
    private void log(String kind, String msg, boolean withSegment) {
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportPlayerLog()) {
            LiveLog.d("PlayTrack", kind + " " + msg + " state:" + state
                    + (withSegment ? " elapsed:" + elapsed + " position:" + startPosition + "-" + endPosition : ""));
        }
    }
}
