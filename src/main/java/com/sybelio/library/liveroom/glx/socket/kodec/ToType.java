/*
 * Lists the delivery types a ToMessage can carry, each bound to its number on the wire, with a
 * codec that maps between numbers and constants.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ToType implements WireEnum
{

    RESPONSE(0),

    BROADCAST(1),

    P2P(2);

    public static final ProtoAdapter<ToType> ADAPTER = ProtoAdapter.newEnumAdapter(ToType.class);

    private final int value;

    ToType(int value)
    {
        this.value = value;
    }

    /**
     * Numbers other than 0, 1 and 2 give null rather than throwing.
     */
    public static ToType fromValue(int value)
    {
        switch (value)
        {
            case 0:
                return RESPONSE;
            case 1:
                return BROADCAST;
            case 2:
                return P2P;
            default:
                return null;
        }
    }

    @Override public int getValue()
    {
        return value;
    }
}
