/*
 * Checks the Wire-generated CommunicationFrame codec. A frame built with several fields and an
 * extended_fields map must decode back equal. Bytes carrying a tag the message does not declare
 * must decode without error and re-encode to the very same bytes.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import okio.Buffer;
import okio.ByteString;

import org.junit.Test;

public class CommunicationFrameTest {

    @Test
    public void frameWithExtendedFieldsRoundTrips() throws Exception {
        Map<String, String> ext = new HashMap<>();
        ext.put("room", "r1");
        CommunicationFrame frame = new CommunicationFrame.Builder()
                .msg_type(MsgType.JOIN_ROOM_REQ).msg_no("7").msg_from_user_id("u1")
                .timestamp(1234L).join_type(JoinType.NORMAL_JOIN).extended_fields(ext).build();

        CommunicationFrame back = CommunicationFrame.ADAPTER.decode(CommunicationFrame.ADAPTER.encode(frame));

        assertEquals(frame, back);
        assertEquals("r1", back.extended_fields.get("room"));
    }

    @Test
    public void unknownTagIsKeptAndSentOn() throws Exception {
        // tag 2 msg_no "x", then tag 15 (a field this build does not know) as varint 300
        Buffer wire = new Buffer();
        // 0x12 is (2 << 3) | 2, a length-delimited key for tag 2, followed by length 1 and the
        // single byte of "x".
        wire.writeByte(0x12).writeByte(1).writeUtf8("x");
        // 0x78 is (15 << 3) | 0, a varint key; 300 takes its low seven bits 0x2C with the
        // continuation bit set, giving 0xAC, then 300 >> 7 = 2.
        wire.writeByte(0x78).writeByte(0xAC).writeByte(0x02);
        ByteString bytes = wire.readByteString();

        CommunicationFrame frame = CommunicationFrame.ADAPTER.decode(bytes);

        assertEquals("x", frame.msg_no);
        assertNull(frame.msg_type);
        assertEquals(bytes, ByteString.of(CommunicationFrame.ADAPTER.encode(frame)));
    }
}
