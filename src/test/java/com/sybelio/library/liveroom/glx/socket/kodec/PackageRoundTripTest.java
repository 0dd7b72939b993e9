/*
 * Round-trips the request and response packages through their Wire adapters. A request carries its
 * JoinRoom body as an already encoded logical_frame ByteString, so reading the body takes a second
 * decode with RequestMessage.ADAPTER. A response holds a typed ResponseMessage and a Result frame
 * directly, so a single decode yields the token and the live status.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import okio.ByteString;

import org.junit.Test;

public class PackageRoundTripTest {

    @Test
    public void joinRequestRoundTrips() throws Exception {
        RequestMessage join = new RequestMessage.Builder()
                .join_room(new RequestMessage.JoinRoom.Builder()
                        .user_id("u1").live_id("l1").room_index(3).timestamp(99L).sign("s").build())
                .build();
        RequestPackage pkg = new RequestPackage.Builder()
                .head_frame(new CommunicationFrame.Builder().msg_type(MsgType.JOIN_ROOM_REQ).msg_no("1").build())
                .logical_frame(ByteString.of(join.encode()))
                .build();

        RequestPackage back = RequestPackage.ADAPTER.decode(RequestPackage.ADAPTER.encode(pkg));

        assertEquals(pkg, back);
        RequestMessage body = RequestMessage.ADAPTER.decode(back.logical_frame);
        assertEquals(join, body);
        assertEquals("l1", body.join_room.live_id);
        // token was never set on the request, so it decodes as null rather than as an empty
        // string.
        assertNull(body.token);
    }

    @Test
    public void joinReplyKeepsCodeZeroAndToken() throws Exception {
        ResponsePackage reply = new ResponsePackage.Builder()
                .head_frame(new CommunicationFrame.Builder().msg_type(MsgType.JOIN_ROOM_RES).msg_no("1").build())
                .result_frame(new Result.Builder().code(0).build())
                .logical_frame(new ResponseMessage.Builder()
                        .join_room(new ResponseMessage.JoinRoom.Builder()
                                .token("t1").live_status(LiveStatus.LIVE_STATUS_START).date(5L).build())
                        .build())
                .build();

        ResponsePackage back = ResponsePackage.ADAPTER.decode(ResponsePackage.ADAPTER.encode(reply));

        assertEquals(reply, back);
        // code 0 must reach the client: ResponseHandler takes a join reply without a code for a failure
        assertEquals(Integer.valueOf(0), back.result_frame.code);
        assertEquals("t1", back.logical_frame.join_room.token);
        assertEquals(LiveStatus.LIVE_STATUS_START, back.logical_frame.join_room.live_status);
    }
}
