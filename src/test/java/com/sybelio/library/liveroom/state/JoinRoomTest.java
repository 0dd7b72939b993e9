/*
 * Feeds join and rejoin replies into the room's live controller and checks the state they leave
 * behind. That state is split over the controller's instance fields and the static roomMode and
 * courseData. joinReply builds one full reply, and the tests apply it as it is, with a
 * green-screen source, or followed by stopLive and a leaner rejoin reply.
 */
package com.sybelio.library.liveroom.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.state.OnlineStatus;
import com.sybelio.library.liveroom.entity.state.RoomMode;
import com.sybelio.library.liveroom.glx.socket.kodec.LayoutType;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveInfo;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveStatus;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;
import com.sybelio.library.liveroom.glx.socket.kodec.VideoSourceType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JoinRoomTest {
    /**
     * Server time of the reply in epoch milliseconds; the countdown start and the course begin and
     * end times are offsets from it.
     */
    private static final long DATE = 1_700_000_000_000L;
    /**
     * The imported LiveRoomState is the course.config class, so its static liveController is held
     * under the state package's class of the same name. room.* reads controller fields, while
     * LiveRoomState.* reads the config class's statics.
     */
    private final com.sybelio.library.liveroom.state.LiveRoomState room = LiveRoomState.liveController;

    private static ResponseMessage.JoinRoom joinReply() {
        return new ResponseMessage.JoinRoom.Builder()
                .token("t1").live_status(LiveStatus.LIVE_STATUS_START)
                .layout_type(LayoutType.LAYOUT_THREE_SCREEN).video_source_type(VideoSourceType.VIDEO_SOURCE_OTHER)
                .chat_disabled(true).is_forbidden(false).state_collection(6).date(DATE)
                .count_down(new ResponseMessage.CountDownStatus.Builder().wait_time(60).start_time(DATE - 15_000L).build())
                .live_info(new LiveInfo.Builder().course_name("Math").type(1)
                        .begin_time(DATE - 60_000L).end_time(DATE + 3_600_000L).build())
                .build();
    }

    @After
    public void tearDown() {
        // The room state is static, so it is reset after each test.
        LiveRoomState.reset();
    }

    @Test
    public void joinReplySetsTheRoomState() {
        room.applyJoinRoom(joinReply());

        assertEquals(LiveStatus.LIVE_STATUS_START, room.liveStatus);
        assertTrue(room.isChatDisabled);
        assertFalse(room.isForbidden);
        // 6 is "110": the first two state bits are set
        assertTrue(room.hasStateBit(1));
        assertFalse(room.hasStateBit(2));
        // A three-screen layout with a source other than green screen gives THREE_SCREEN_REAL.
        assertEquals(RoomMode.THREE_SCREEN_REAL, LiveRoomState.roomMode);
        assertEquals(DATE, LiveRoomState.courseData.timestamp);
        assertEquals("t1", LiveRoomState.courseData.joinroom_token);
        assertEquals("Math", LiveRoomState.courseData.courseName);
        // A 60 s wait that started 15 000 ms before the reply's date leaves 60 000 - 15 000 = 45
        // 000 ms.
        assertEquals(45_000L, room.countDownRemaining);
        // The fixed token is not the reply's token t1.
        assertEquals("YOUR_APP_ID", room.getFixedToken());
    }

    @Test
    public void greenScreenJoinIsFullScreen() {
        // Only the video source differs; the three-screen layout in the reply still ends as
        // LAYOUT_NORMAL in full-screen mode.
        room.applyJoinRoom(joinReply().newBuilder().video_source_type(VideoSourceType.VIDEO_SOURCE_GREEN_SCREEN).build());

        assertEquals(LayoutType.LAYOUT_NORMAL, room.layoutType);
        assertEquals(RoomMode.FULL_SCREEN, LiveRoomState.roomMode);
    }

    @Test
    public void rejoinAfterADropKeepsTheRoom() {
        room.applyJoinRoom(joinReply());
        room.onUserEnter();
        String timeRange = room.courseTimeRange;

        LiveRoomState.stopLive();
        // The rejoin reply has no live_info, count_down or state_collection, so the course name
        // and time range checked below can only come from the first join, kept through stopLive.
        room.applyReJoin(new ResponseMessage.ReJoin.Builder()
                .token("t2").live_status(LiveStatus.LIVE_STATUS_START).is_forbidden(true)
                .layout_type(LayoutType.LAYOUT_THREE_SCREEN).video_source_type(VideoSourceType.VIDEO_SOURCE_OTHER)
                .date(DATE + 5_000L).build());

        assertEquals("Math", room.liveInfo.courseName);
        assertEquals(timeRange, room.courseTimeRange);
        assertEquals(RoomMode.THREE_SCREEN_REAL, LiveRoomState.roomMode);
        assertTrue(room.isForbidden);
        assertEquals("t2", LiveRoomState.courseData.joinroom_token);
        assertEquals(DATE + 5_000L, LiveRoomState.courseData.timestamp);
        // presence is asked again after a drop
        assertEquals(OnlineStatus.NONE, room.onlineState);
        assertNull(room.voteStart);
    }
}
