/*
 * One playback interaction row as a mutable bean; the saved numbers are boxed, so any of them can
 * be null, while seekTime is a primitive that reads 0 until it is set.
 */
package com.sybelio.library.liveroom.database.table;

/**
 * 回放互动记录：一次互动的开始（op 为 1）或结束，dataStr 为其 JSON；同一互动的两条记录 token 相同
 */
public class InterInfo {
    private Long id;
    private String liveId;
    private String userId;
    /**
     * 回放中的时间点（秒）
     */
    private Long offsetTime;
    /**
     * Boxed like op, so an absent type reads as null rather than 0.
     */
    private Integer infoType;
    private String dataStr;
    /**
     * Boxed: comparing a null op with == 1 unboxes it and throws NullPointerException, so check
     * for null first or compare through equals.
     */
    private Integer op;
    private String token;
    /**
     * 回放同步时的进度（秒），不保存
     */
    private int seekTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getOffsetTime() {
        return offsetTime;
    }

    public void setOffsetTime(Long offsetTime) {
        this.offsetTime = offsetTime;
    }

    public Integer getInfoType() {
        return infoType;
    }

    public void setInfoType(Integer infoType) {
        this.infoType = infoType;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    public Integer getOp() {
        return op;
    }

    public void setOp(Integer op) {
        this.op = op;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Reads 0 until setSeekTime runs; no other method here changes it.
     */
    public int getSeekTime() {
        return seekTime;
    }

    public void setSeekTime(int seekTime) {
        this.seekTime = seekTime;
    }
}
