/*
 * Enumerates the channel kinds used in protobuf messages. Each constant is fixed to a wire number
 * from 0 to 18, which getValue reports and fromValue maps back, and ADAPTER encodes and decodes
 * the enum through those numbers.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ChannelName implements WireEnum {
    /**
     * 默认
     */
    DEFAULT_CHANNEL(0),
    /**
     * 难题投票 中(medium)
     */
    MEDIUM_ANSWER_VOTE(1),
    /**
     * 难题投票 高(hard)
     */
    HARD_ANSWER_VOTE(2),
    /**
     * 简单双师
     */
    DOUBLE_TEACHER_EASY_ANSWER_VOTE(3),
    /**
     * 中等双师
     */
    DOUBLE_TEACHER_MEDIUM_ANSWER_VOTE(4),
    /**
     * 高难题双师
     */
    DOUBLE_TEACHER_HARD_ANSWER_VOTE(5),
    /**
     * 简单难度习题
     */
    EASY_ANSWER_VENUS(6),
    /**
     * 中等难度习题
     */
    MEDIUM_ANSWER_VENUS(7),
    /**
     * 高难度习题
     */
    HARD_ANSWER_VENUS(8),
    /**
     * 简单题全对
     */
    EASY_ANSWER_INTERACTIVE_ALL_RIGHT(9),
    /**
     * 简单题部分对
     */
    EASY_ANSWER_INTERACTIVE_PART_RIGHT(10),
    /**
     * 中等题全对
     */
    MEDIUM_ANSWER_INTERACTIVE_ALL_RIGHT(11),
    /**
     * 中等题部分对
     */
    MEDIUM_ANSWER_INTERACTIVE_PART_RIGHT(12),
    /**
     * 高难度题全对
     */
    HARD_ANSWER_INTERACTIVE_ALL_RIGHT(13),
    /**
     * 高难度题部分对
     */
    HARD_ANSWER_INTERACTIVE_PART_RIGHT(14),
    /**
     * 简单选择题投票
     */
    EASY_ANSWER_VOTE(15),
    /**
     * 一般习题全对
     */
    ANSWER_INTERACTIVE_ALL_RIGHT(16),
    /**
     * 一般选择题投票
     */
    ANSWER_VOTE(17),
    /**
     * 一般习题
     */
    ANSWER_VENUS(18);

    /**
     * Built from the enum class itself, so adding a constant needs no change here, but its number
     * must also be added to fromValue.
     */
    public static final ProtoAdapter<ChannelName> ADAPTER = ProtoAdapter.newEnumAdapter(ChannelName.class);

    private final int value;

    /**
     * The numbers are the protobuf values and must stay unique; reusing one would make fromValue
     * return a different constant from the one that was encoded.
     */
    private ChannelName(int value) {
        this.value = value;
    }

    /**
     * 对应的枚举值
     */
    @Override
    public int getValue() {
        return value;
    }

    /**
     * Maps a wire number back to its constant; any number outside 0 to 18, such as 19 or -1,
     * returns null rather than throwing, so callers must check for null.
     */
    public static ChannelName fromValue(int value) {
        switch (value) {
        case 0: return DEFAULT_CHANNEL;
        case 1: return MEDIUM_ANSWER_VOTE;
        case 2: return HARD_ANSWER_VOTE;
        case 3: return DOUBLE_TEACHER_EASY_ANSWER_VOTE;
        case 4: return DOUBLE_TEACHER_MEDIUM_ANSWER_VOTE;
        case 5: return DOUBLE_TEACHER_HARD_ANSWER_VOTE;
        case 6: return EASY_ANSWER_VENUS;
        case 7: return MEDIUM_ANSWER_VENUS;
        case 8: return HARD_ANSWER_VENUS;
        case 9: return EASY_ANSWER_INTERACTIVE_ALL_RIGHT;
        case 10: return EASY_ANSWER_INTERACTIVE_PART_RIGHT;
        case 11: return MEDIUM_ANSWER_INTERACTIVE_ALL_RIGHT;
        case 12: return MEDIUM_ANSWER_INTERACTIVE_PART_RIGHT;
        case 13: return HARD_ANSWER_INTERACTIVE_ALL_RIGHT;
        case 14: return HARD_ANSWER_INTERACTIVE_PART_RIGHT;
        case 15: return EASY_ANSWER_VOTE;
        case 16: return ANSWER_INTERACTIVE_ALL_RIGHT;
        case 17: return ANSWER_VOTE;
        case 18: return ANSWER_VENUS;
        default: return null;
        }
    }
}
