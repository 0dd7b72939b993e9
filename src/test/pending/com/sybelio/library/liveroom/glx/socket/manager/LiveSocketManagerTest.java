package com.sybelio.library.liveroom.glx.socket.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.LiveErrorMessage;
import com.sybelio.library.liveroom.entity.LoginCourseData;
import com.sybelio.library.liveroom.event.presenter.EventHandler;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveStatus;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.message.handler.MessageListener;
import com.sybelio.library.liveroom.message.kvo.KvoMsgTypeListener;
import com.sybelio.library.liveroom.socket.manager.LiveErrorListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.Room;
import standin.SignalServer;

/** The room's socket against the signalling stand-in, joined the way LiveRoomController joins it. */
@RunWith(RobolectricTestRunner.class)
public class LiveSocketManagerTest {
    private SignalServer server;
    private final List<Object> outcomes = Collections.synchronizedList(new ArrayList<>());
    private final List<Object> received = Collections.synchronizedList(new ArrayList<>());

    private void open(String roomJson) throws Exception {
        server = SignalServer.start(Room.fromJson(roomJson), 0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginCourseData data = new LoginCourseData();
        data.userId = "u1";
        data.liveId = "L1";
        LiveRoomLibraryConfig.init(activity, data);
        LiveRoomLibraryConfig.DNS_CONFIG.SOCKET_HOST = "127.0.0.1";
        LiveRoomLibraryConfig.DNS_CONFIG.PORT = server.port();
        MessageDispatcher.getOrCreate(activity, new KvoMsgTypeListener());
        EventHandler events = (id, value, envelope) -> received.add(id + ":" + value);
        MessageDispatcher.getLiveDispatch().register(events, 2008, 2009);
        MessageListener responses = (type, value, extra) -> received.add(type);
        MessageDispatcher.getLiveObserver().subscribe(responses, MsgType.STUDENT_CHAT_RES, MsgType.GET_LIVE_CONFIG_RES);

        LiveSocketManager.INSTANCE.initSocket();
        LiveSocketManager.INSTANCE.userConnect(new LiveErrorListener() {
            @Override
            public void onConnectSuccess() {
                outcomes.add("joined");
            }

            @Override
            public void onConnectError(LiveErrorMessage message) {
                outcomes.add(message);
            }
        });
    }

    @After
    public void tearDown() {
        LiveSocketManager.INSTANCE.onDestroy();
        LiveRoomState.reset();
        if (server != null) server.close();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void joinsAndAppliesTheRoom() throws Exception {
        open("{liveId:'L1', status:1}");
        waitFor(() -> outcomes.contains("joined"));
        assertEquals(LiveStatus.LIVE_STATUS_START, LiveRoomState.liveController.liveStatus);
    }

    @Test
    public void pingIsAnsweredWithTheOnlineCount() throws Exception {
        open("{liveId:'L1', members:[{userId:'t1', userType:2}]}");
        // the client and the teacher
        waitFor(() -> received.contains("2008:2"));
    }

    @Test
    public void rejoinsWithItsTokenAfterTheServerDrops() throws Exception {
        open("{liveId:'L1'}");
        waitFor(() -> outcomes.contains("joined"));
        String token = LiveRoomState.courseData.joinroom_token;
        server.drop();
        waitFor(() -> {
            // the reconnect waits a few seconds on the client's clock
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return outcomes.size() == 2;
        });
        assertEquals("joined", outcomes.get(1));
        assertTrue(server.frames.contains("in RE_JOIN_REQ"));
        assertEquals(token, LiveRoomState.courseData.joinroom_token);
    }

    @Test
    public void kickFrameClosesTheRoom() throws Exception {
        open("{liveId:'L1'}");
        waitFor(() -> outcomes.contains("joined"));
        server.command("kick");
        waitFor(() -> received.contains("2009:null"));
    }

    @Test
    public void failedJoinIsReported() throws Exception {
        open("{liveId:'OTHER'}");
        waitFor(() -> !outcomes.isEmpty());
        assertEquals(10001, ((LiveErrorMessage) outcomes.get(0)).errorCode);
    }

    @Test
    public void requestAnsweredWithAnErrorCodeIsDropped() throws Exception {
        open("{liveId:'L1', forbidden:['u1']}");
        waitFor(() -> outcomes.contains("joined"));
        LiveSocketManager.INSTANCE.chat(7, "hi", null, "u1", "Nick", null, 1, null, false, 0);
        LiveSocketManager.INSTANCE.getLiveConfig();
        waitFor(() -> received.contains(MsgType.GET_LIVE_CONFIG_RES));
        assertTrue(server.frames.contains("out STUDENT_CHAT_RES"));
        assertFalse(received.contains(MsgType.STUDENT_CHAT_RES));
    }
}
