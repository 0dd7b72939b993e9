/*
 * One chat message as a mutable bean with a getter and setter per field and no logic beyond two
 * null-tolerant setters. Everything except id is a primitive or a String, so a fresh instance
 * reads 0 for numbers, false for isMvp and null for strings.
 */
package com.sybelio.library.liveroom.database.table;

/**
 * 聊天记录：直播中收发的消息和回放加载的聊天，一条一行；id 在保存后由数据库给出
 */
public class ChatInfo {
    /**
     * Boxed, so it stays null until setId runs, while every other numeric field defaults to 0
     * instead.
     */
    private Long id;
    /**
     * Kept apart from id: a plain int that reads 0 until setChatId runs, whereas id is the
     * database id.
     */
    private int chatId;
    private String liveId;
    private String userId;
    private String nickname;
    private String avatarUrl;
    private String adornmentUrl;
    private String content;
    private int deviceType;
    private int userType;
    private boolean isMvp;
    private int continueRightNum;
    /**
     * A long, unlike the int fields around it, so values beyond the int range fit.
     */
    private long to;
    private int ip;
    private int msgType;
    private int roomIndex;
    /**
     * 回放中的时间点（秒）
     */
    private long offsetTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getChatId() {
        return chatId;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAdornmentUrl() {
        return adornmentUrl;
    }

    public void setAdornmentUrl(String adornmentUrl) {
        this.adornmentUrl = adornmentUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Returns the primitive flag, so it is false for a message whose setter was never called or
     * was given null.
     */
    public boolean getIsMvp() {
        return isMvp;
    }

    /**
     * Takes a Boolean so a null from a caller can be passed straight in: Boolean.TRUE.equals maps
     * null and false to false, and only true to true.
     */
    public void setIsMvp(Boolean isMvp) {
        this.isMvp = Boolean.TRUE.equals(isMvp);
    }

    public int getContinueRightNum() {
        return continueRightNum;
    }

    /**
     * Null becomes 0 and any other value is unboxed unchanged, e.g. null gives 0 and 3 gives 3, so
     * the primitive field never throws on a missing count.
     */
    public void setContinueRightNum(Integer continueRightNum) {
        this.continueRightNum = continueRightNum == null ? 0 : continueRightNum;
    }

    public long getTo() {
        return to;
    }

    public void setTo(long to) {
        this.to = to;
    }

    public int getIp() {
        return ip;
    }

    public void setIp(int ip) {
        this.ip = ip;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getRoomIndex() {
        return roomIndex;
    }

    public void setRoomIndex(int roomIndex) {
        this.roomIndex = roomIndex;
    }

    public long getOffsetTime() {
        return offsetTime;
    }

    public void setOffsetTime(long offsetTime) {
        this.offsetTime = offsetTime;
    }
}
