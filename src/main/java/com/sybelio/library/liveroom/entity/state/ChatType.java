/*
 * Enum of chat kinds with a fixed int code for each, convertible in both directions.
 */
package com.sybelio.library.liveroom.entity.state;

/**
 * 聊天类型分为群聊和私聊
 */

public enum ChatType {
    GROUP_CHAT(0),
    PRIVATE_CHAT(1);

    private final int value;

    ChatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Maps a stored int back to a constant. Any value other than 0 or 1 returns null, so callers
     * must check the result before using it.
     */
    public static ChatType fromValue(int value) {
        switch (value) {
            case 0:
                return GROUP_CHAT;
            case 1:
                return PRIVATE_CHAT;
            default:
                return null;
        }
    }

}
