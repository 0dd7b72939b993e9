/*
 * Maps each vote kind to its protobuf enum number, 0 to 8, with ADAPTER converting between
 * constants and numbers.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VoteType implements WireEnum {
    OTHER(0),

    SIGNLE_RIGHT_FOUR_CHOICE(1),

    SIGNLE_RIGHT_MULTIPLE_CHOICE(2),

    MULTIPLE_CHOICE(3),

    NO_RIGHT_CHOICE(4),

    NO_RIGHT_CHOICE_MULTI(5),

    NO_RIGHT_SURVEY(6),

    RIGHT_OR_WRONG_CHOICE(7),

    UNDERSTAND_OR_NOT_CHOICE(8);

    /**
     * The adapter looks up constants through fromValue, so each number must appear both in a
     * constant and in that switch.
     */
    public static final ProtoAdapter<VoteType> ADAPTER = ProtoAdapter.newEnumAdapter(VoteType.class);

    /**
     * The number written on the wire; changing it breaks reading data already encoded with the
     * earlier number.
     */
    private final int value;

    VoteType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static VoteType fromValue(int value) {
        // Any number outside 0 to 8, including negatives, falls to default and gives null; for
        // example, fromValue(9) returns null.
        switch (value) {
            case 0:
                return OTHER;
            case 1:
                return SIGNLE_RIGHT_FOUR_CHOICE;
            case 2:
                return SIGNLE_RIGHT_MULTIPLE_CHOICE;
            case 3:
                return MULTIPLE_CHOICE;
            case 4:
                return NO_RIGHT_CHOICE;
            case 5:
                return NO_RIGHT_CHOICE_MULTI;
            case 6:
                return NO_RIGHT_SURVEY;
            case 7:
                return RIGHT_OR_WRONG_CHOICE;
            case 8:
                return UNDERSTAND_OR_NOT_CHOICE;
            default:
                return null;
        }
    }
}
