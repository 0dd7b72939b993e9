/*
 * Checks what fills the live preview's texture slot: a placeholder before the class starts, and
 * the pulled stream once it starts. While the student is on stage another view takes the slot, and
 * afterwards the stream returns. A local ServerSocket serves as the RTMP endpoint, and a
 * successful accept is the proof the player connected. setUp fills in the live controller's
 * config, line list and status before it builds the view.
 */
package com.sybelio.library.liveroom.glx.feature.preview.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.state.OnlineStatus;
import com.sybelio.library.liveroom.glx.entity.MsgPackage;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveConfig;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveStatus;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolStopConnectBroadcast;
import com.sybelio.library.liveroom.glx.socket.kodec.StreamItem;
import com.sybelio.library.liveroom.line.LineSwitchManager;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.message.kvo.KvoMsgTypeListener;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The stream URL is an rtmp address on a local socket, which the KSY stand-in connects to when it
// prepares.
@RunWith(RobolectricTestRunner.class)
public class OpenClassLivePreviewViewTest {

    private ServerSocket rtmp;
    private OpenClassLivePreviewView preview;

    @Before
    public void setUp() throws Exception {
        rtmp = new ServerSocket(0);
        // accept throws after 5 s, so a player that never connects fails the test instead of
        // hanging it.
        rtmp.setSoTimeout(5000);
        // There is one CDN line, whose play URL points at the local socket, and the same list goes
        // to LineSwitchManager so this is the line that gets played.
        StreamItem line = new StreamItem.Builder().line_id("1").line_type("cdn")
                .rtmp_play_url("rtmp://127.0.0.1:" + rtmp.getLocalPort() + "/live/L1").build();
        LiveRoomState.liveController.liveConfig = new LiveConfig.Builder()
                .stream_items(Collections.singletonList(line)).build();
        LineSwitchManager.getInstance().setStreams(LiveRoomState.liveController.liveConfig.stream_items);
        LiveRoomState.liveController.roomState = OnlineStatus.ONLINE;
        LiveRoomState.liveController.liveStatus = LiveStatus.LIVE_STATUS_NOT_START;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomLibraryConfig.init(activity, null);
        MessageDispatcher.getOrCreate(activity, new KvoMsgTypeListener());
        preview = new OpenClassLivePreviewView(activity);
        activity.setContentView(preview);
    }

    @After
    public void tearDown() throws Exception {
        preview.onDestroy();
        rtmp.close();
        // LineSwitchManager is a singleton that holds the streams set in setUp, so it is reset
        // once the view is destroyed.
        LineSwitchManager.getInstance().reset();
    }

    private void settle() throws InterruptedException {
        // Twenty rounds of a 50 ms sleep and an idle, about 1 s, give player threads time to
        // connect and post back.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private View mainContent() {
        // The first child of tx_kstexture_layout is the main view being shown, or null when the
        // slot is empty.
        ViewGroup texture = preview.findViewById(R.id.rl_kstexture).findViewById(R.id.tx_kstexture_layout);
        return texture.getChildCount() == 0 ? null : texture.getChildAt(0);
    }

    private View placeholder() {
        return preview.findViewById(R.id.rl_kstexture).findViewById(R.id.tx_placeholder_layout);
    }

    private void startLive() throws Exception {
        // Live status and online state are both set before the message is sent, and the player
        // must then connect to the socket. The connection is closed at once because only its
        // arrival matters.
        LiveRoomState.liveController.liveStatus = LiveStatus.LIVE_STATUS_START;
        LiveRoomState.liveController.onlineState = OnlineStatus.ONLINE;
        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(60147);
        settle();
        try (Socket pulled = rtmp.accept()) {
            assertNotNull(pulled);
        }
        // The second settle lets the view attach its content after the connection.
        settle();
    }

    @Test
    public void placeholderBeforeTheLiveThenTheConfiguredStream() throws Exception {
        preview.onLiveStatusChanged(LiveStatus.LIVE_STATUS_NOT_START);
        settle();
        assertEquals(View.VISIBLE, placeholder().getVisibility());
        // Before the start the slot has no content, only the placeholder.
        assertTrue(mainContent() == null);

        startLive();

        assertNotNull(mainContent());
        assertTrue(placeholder().getVisibility() != View.VISIBLE);
    }

    @Test
    public void onStageTheRtcViewReplacesTheStreamAndTheStreamResumesAfter() throws Exception {
        startLive();
        View stream = mainContent();
        // The channel id set here matches the "9" sent with the next message.
        LiveRoomState.liveController.channelId = "9";

        MessageDispatcher.getDefaultDispatch().sendMessage(60137, "9");
        settle();
        View rtc = mainContent();
        // A different view must now hold the slot.
        assertNotSame(stream, rtc);
        assertTrue(placeholder().getVisibility() != View.VISIBLE);

        MsgPackage stageEnd = new MsgPackage();
        stageEnd.setResponseType(MsgType.PUBLIC_SCHOOL_STOP_CONNECT_BROADCAST);
        stageEnd.setResponse(new PublicSchoolStopConnectBroadcast.Builder().build());
        // An empty stop-connect broadcast goes straight into the default observer.
        MessageDispatcher.getDefaultObserver().keyForValue(stageEnd.getResponseType(), stageEnd);
        settle();
        // A second accept shows the player pulled the stream again after the stage ended.
        try (Socket pulledAgain = rtmp.accept()) {
            assertNotNull(pulledAgain);
        }
        settle();
        // The slot must no longer hold the on-stage view.
        assertTrue(mainContent() != rtc);
    }
}
