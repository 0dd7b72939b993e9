/*
 * Holds one chat message between users as public snake_case fields and is serializable. It offers
 * bean-style accessors for some fields, plus a convenience constructor that fills the rest with
 * empty or zero defaults.
 */
package com.sybelio.library.liveroom.entity.chat;

import java.io.Serializable;

public class PrivateChatMessage implements Serializable {

    public long chat_id;
    public String content;
    public String to_user_id;
    public String user_id;
    public String nickname;
    public int user_type;
    public String avatar_url;
    public double created_at;
    public long room_index;
    public int msg_type;

    /**
     * Leaves strings null and numbers zero, unlike the five-argument constructor, which sets
     * nickname and avatar_url to empty strings.
     */
    public PrivateChatMessage() {
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setUserId(String userId) {
        user_id = userId;
    }

    public String getUserId() {
        return user_id;
    }

    public void setUserType(int userType) {
        user_type = userType;
    }

    public int getUserType() {
        return user_type;
    }

    @Override
    public String toString() {
        // Leaves avatar_url and created_at out of the text.
        return "PrivateData{" +
                "chat_id=" + chat_id +
                ", content='" + content + '\'' +
                ", to_user_id='" + to_user_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", user_type=" + user_type +
                ", room_index=" + room_index +
                ", msg_type=" + msg_type +
                '}';
    }

    /**
     * Builds a message from sender, content, recipient, sender type and message type. chat_id,
     * created_at and room_index start at 0, and nickname and avatar_url start as empty strings, so
     * code that needs them must set them afterwards.
     */
    public PrivateChatMessage(String userId,String content,String toUserId,int userType,int msgType) {
        this.chat_id = 0;
        this.content = content;
        this.to_user_id = toUserId;
        this.user_id = userId;
        this.nickname = "";
        this.user_type = userType;
        this.avatar_url = "";
        this.created_at = 0;
        this.room_index = 0;
        this.msg_type = msgType;
    }

    /**
     * The accessors for msg_type take and return the raw int with no range check.
     */
    public void setMsgType(int msg_type) {
        this.msg_type = msg_type;
    }

    public int getMsgType() {
        return this.msg_type;
    }

}
