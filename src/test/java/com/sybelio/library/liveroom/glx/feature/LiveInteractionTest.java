/*
 * Drives the live classroom's interactive boards end to end under Robolectric. setUp starts an
 * HTTP server and a signal server, points the library config and socket at them, and registers the
 * vote, voice-read and mic-connect features on the interaction board. It then waits until the
 * socket has joined and the live-config reply has gone out. Each test sends a text command to the
 * signal server and pumps the main looper with settle. It then acts on views found in the board
 * and checks either the frames the server logs, prefixed in or out, or the views' state.
 */
package com.sybelio.library.liveroom.glx.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelio.library.liveroom.R;
import com.sybelio.library.liveroom.activity.LiveRoomStart;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.core.feature.FeatureManager;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.d.d.vote.VoteBoardFeature;
import com.sybelio.library.liveroom.entity.LiveErrorMessage;
import com.sybelio.library.liveroom.entity.LoginCourseData;
import com.sybelio.library.liveroom.face.FaceDetectionHelper;
import com.sybelio.library.liveroom.feature.board.InteractionBoardFeature;
import com.sybelio.library.liveroom.glx.feature.connectmic.ConnectMicrophoneController;
import com.sybelio.library.liveroom.glx.feature.newreward.OpenClassNewRewardView;
import com.sybelio.library.liveroom.glx.feature.voiceread.OpenClassVoiceReadFeature;
import com.sybelio.library.liveroom.glx.feature.voiceread.OpenClassVoiceReadView;
import com.sybelio.library.liveroom.glx.entity.MsgPackage;
import com.sybelio.library.liveroom.glx.feature.vote.view.OpenClassVoteView;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager;
import com.sybelio.library.liveroom.glx.webrtc.agora.LiveAgoraTextureView;
import com.sybelio.library.liveroom.impl.touch.TouchSupport;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.message.kvo.KvoMsgTypeListener;
import com.sybelio.library.liveroom.rtc.RtcEngineHolder;
import com.sybelio.library.liveroom.socket.manager.LiveErrorListener;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.HttpStandIn;
import standin.Room;
import standin.SignalServer;

// The features sit in the interaction board the way LiveOpenClassActivity registers them, on a room
// joined to the signalling stand-in.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LiveRoomStart.Microphone.class)
public class LiveInteractionTest {

    /**
     * Fresh folders for each test hold the course files and the uploads the HTTP server serves and
     * stores; JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private SignalServer signal;
    private HttpStandIn http;
    private Activity activity;
    private ViewGroup board;
    /**
     * Written by onConnectSuccess and read by the wait loop in setUp; JUnit runs setUp on a new
     * instance for each test, so it starts false every time.
     */
    private boolean joined;

    @Before
    public void setUp() throws Exception {
        // Both servers are passed 0 as the port; the signal server's real port is read back below
        // with port() to configure the socket.
        http = HttpStandIn.start(folder.newFolder("course"), folder.newFolder("uploads"), 0);
        Room room = new Room();
        room.liveId = "L1";
        // The room's short base URL points at the HTTP server, so the voice-read upload lands
        // there and can be read back with received().
        room.config.logicalShortBaseUrl = http.baseUrl();
        signal = SignalServer.start(room, 0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Granting audio, camera and storage up front lets recording, the RTC preview and file
        // writes run without permission prompts; external storage is reported as mounted for the
        // same file writes.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LoginCourseData data = new LoginCourseData();
        data.userId = "42"; // the start sample's user (live.json): the RTC uid is the user id as a number
        data.liveId = "L1";
        data.playMode = 1;
        LiveRoomLibraryConfig.init(activity, data);
        // The socket host and port are set after init, so they point the socket at the local
        // signal server.
        LiveRoomLibraryConfig.DNS_CONFIG.SOCKET_HOST = "127.0.0.1";
        LiveRoomLibraryConfig.DNS_CONFIG.PORT = signal.port();
        MessageDispatcher.getOrCreate(activity, new KvoMsgTypeListener());
        FeatureManager.init(activity);
        activity.setContentView(R.layout.liveroom_glx_activity_course);
        board = activity.findViewById(R.id.interaction_board_container);
        // The board feature is registered first, in its own call, so the container is present when
        // the features that target CONTAINER_INTERACTION_BOARD register.
        FeatureManager.get(activity).register(new InteractionBoardFeature(board));
        FeatureManager.get(activity).register(new VoteBoardFeature(activity, BoardType.CONTAINER_INTERACTION_BOARD),
                new OpenClassVoiceReadFeature(activity, BoardType.CONTAINER_INTERACTION_BOARD),
                new ConnectMicrophoneController(activity, BoardType.CONTAINER_INTERACTION_BOARD));
        // The listener only sets joined; connect errors are ignored here and show up through the
        // live-config assertion below.
        LiveSocketManager.INSTANCE.initSocket();
        LiveSocketManager.INSTANCE.userConnect(new LiveErrorListener() {
            @Override
            public void onConnectSuccess() {
                joined = true;
            }

            @Override
            public void onConnectError(LiveErrorMessage message) {
            }
        });
        // Waits up to 300 short settles (each ten idles with 20 ms sleeps, so roughly a minute at
        // most) for the join; this loop never fails the test itself, the GET_LIVE_CONFIG_RES check
        // below does.
        for (int i = 0; i < 300 && !joined; i++) settle(null);
        // Tests begin only once the server has logged its live-config reply, so the features have
        // the room config before any command arrives.
        LiveSocketManager.INSTANCE.getLiveConfig();
        assertTrue(settle("out GET_LIVE_CONFIG_RES"));
    }

    @After
    public void tearDown() {
        // The socket manager is a singleton and LiveRoomState is static, so both are cleared here
        // or the next test would reuse this one's socket and counters such as the right-answer
        // streak.
        LiveSocketManager.INSTANCE.onDestroy();
        LiveRoomState.reset();
        signal.close();
        http.close();
    }

    /** Runs the main looper until the stand-in has logged {@code frame} (null: a short while). */
    private boolean settle(String frame) throws InterruptedException {
        // A null frame waits ten rounds, about 200 ms of sleep; a named frame waits up to 200
        // rounds, about 4 s. A frame logged at any earlier point also counts, since the whole list
        // is searched.
        for (int i = 0; i < (frame == null ? 10 : 200); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (frame != null && signal.frames.contains(frame)) {
                // After the frame appears, a short sleep and one more idle give the client's
                // handling of that exchange time to run on the main looper before the caller
                // checks views.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Looks only at the board's direct children and returns the first match, or null; callers that
     * dereference the result rely on the feature having already added its view.
     */
    private <T extends View> T find(Class<T> type) {
        for (int i = 0; i < board.getChildCount(); i++) {
            if (type.isInstance(board.getChildAt(i))) return type.cast(board.getChildAt(i));
        }
        return null;
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Dispatches a real DOWN/UP pair at (1,1), 50 ms apart, instead of performClick, so the
        // views' touch handling runs; the idle then runs any click work posted to the main looper.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVoteIsAnsweredAndTheReplyShowsTheRightAnswer() throws Exception {
        // Question Q1 of type 1 with options A to D, the star marking B; option index 1 below is
        // therefore B, the answer the reward view is expected to echo.
        signal.command("vote Q1 1 A B* C D");
        settle(null);
        OpenClassVoteView vote = find(OpenClassVoteView.class);
        ViewGroup options = vote.findViewById(R.id.vote_container);
        touch(options.getChildAt(1).findViewById(R.id.tv_option));
        touch(vote.findViewById(R.id.live_tx_submit_vote));

        assertTrue(settle("out SUBMIT_VOTE_RES"));
        OpenClassNewRewardView reward = find(OpenClassNewRewardView.class);
        // A visible reward background and a right-answer value of B show that the reply reached
        // the reward view.
        assertEquals(View.VISIBLE, reward.findViewById(R.id.iv_reward_bg).getVisibility());
        assertEquals("B", ((TextView) reward.findViewById(R.id.tv_right_answer_value)).getText().toString());
    }

    @Test
    public void aVoteResentOnReconnectEndsTheStreakWhenLeftUnanswered() throws Exception {
        // The streak starts at 4; answering Q1 right and then stopping it must leave 4, so a
        // normal stop leaves the streak alone.
        LiveRoomState.liveController.setContinueRightNumber(4);
        signal.command("vote Q1 1 A B* C D");
        settle(null);
        OpenClassVoteView vote = find(OpenClassVoteView.class);
        touch(((ViewGroup) vote.findViewById(R.id.vote_container)).getChildAt(1).findViewById(R.id.tv_option));
        touch(vote.findViewById(R.id.live_tx_submit_vote));
        assertTrue(settle("out SUBMIT_VOTE_RES"));
        signal.command("vote-stop Q1 1");
        settle(null);
        assertEquals(4, LiveRoomState.liveController.getContinueRightNumber());

        // Builds by hand the message a reconnect delivers for a vote still running: it is typed
        // VOTE_NO_FINISH_P2P with a VoteStartBroadcast body for Q2. It is fed straight into the
        // live observer as if it had come off the socket.
        MsgPackage resent = new MsgPackage();
        resent.setResponseType(MsgType.VOTE_NO_FINISH_P2P);
        resent.setResponse(new ResponseMessage.VoteStartBroadcast.Builder().question_id("Q2").type(1).build());
        MessageDispatcher.getLiveObserver().keyForValue(resent.getResponseType(), resent);
        settle(null);
        // Q2 is stopped with no answer given, and the streak must drop from 4 to 0.
        signal.command("vote-stop Q2 1");
        settle(null);
        assertEquals(0, LiveRoomState.liveController.getContinueRightNumber());
    }

    @Test
    public void aVoteWithNothingChosenIsNotSubmitted() throws Exception {
        signal.command("vote Q2 1 A B* C D");
        settle(null);
        // Submit is tapped without choosing any option.
        touch(find(OpenClassVoteView.class).findViewById(R.id.live_tx_submit_vote));

        // Waits the full 200 rounds for a submit request that must never come, so this test takes
        // about 4 s; the vote view must still be on the board afterwards.
        assertFalse(settle("in SUBMIT_VOTE_REQ"));
        assertNotNull(find(OpenClassVoteView.class));
    }

    @Test
    public void aReadSentenceIsRecordedThroughTheAutoHideReRecordedAndSubmitted() throws Exception {
        signal.command("read R1 8000 good morning");
        settle(null);
        OpenClassVoiceReadView read = find(OpenClassVoiceReadView.class);
        TextView hint = read.findViewById(R.id.live_txt_record_countdown);
        View record = read.findViewById(R.id.live_btn_record);
        // Before recording, the countdown hint is shown with the idle record prompt.
        assertTrue(hint.isShown());
        assertEquals("点击录音", hint.getText().toString());
        // a tap on the page: the nav bar hides itself 5 s later (103) while the user records
        TouchSupport.scheduleAutoHide();
        // The first tap starts recording, and the hint switches to the stop prompt.
        record.performClick();
        assertEquals("点击停止录音", hint.getText().toString());
        // Six seconds run past the 5 s auto-hide while recording; the next tap stops this first
        // take.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        record.performClick();

        // The re-record button must be visible after a take; tapping it discards the take and
        // brings back the idle prompt.
        View again = read.findViewById(R.id.live_btn_repetition);
        assertTrue(again.isShown());
        again.performClick();
        assertEquals("点击录音", hint.getText().toString());
        // The second take lasts 2 s before it is stopped and submitted.
        record.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        record.performClick();
        read.findViewById(R.id.live_btn_read_sentence_submit).performClick();

        assertTrue(settle("in READ_SENTENCE_SUBMIT_REQ"));
        // the phone's microphone (the start command's) recorded 2 s of silence
        HttpStandIn.Received upload = http.received("/i/logical/upload-file").get(0);
        // The expression evaluates to 106; its 2000 matches the 2 s second take, so the stored
        // file follows that take and not the discarded 6 s one.
        assertEquals(6 + 2000 / 20, upload.stored.get(0).length());
        assertTrue(settle("out READ_SENTENCE_SUBMIT_RES"));
        // Once the server has replied, the right mark shows and the hint changes to the
        // upload-success text.
        assertTrue(read.findViewById(R.id.live_txt_record_right).isShown());
        assertEquals("上传成功", hint.getText().toString());

        // a new sentence before the submitted one's board closes (3 s later) stays open
        signal.command("read R2 8000 good night");
        settle(null);
        // Four seconds run past the 3 s close of the submitted board, and the view for R2 must
        // still be on the board.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotNull(find(OpenClassVoiceReadView.class));
    }

    @Test
    public void aMicInvitationAuthorizesAndTheConnectShowsTheLocalPreview() throws Exception {
        // face detection as the live page starts it, at the interval the face config gives (LiveOpenClassEvents)
        FaceDetectionHelper.getDefault().init();
        // A 1000 ms report interval lets a face report appear within the 1 s idle and the 2 s poll
        // below.
        LiveRoomState.sessionConfig.setReportDuration(1000);
        signal.command("mic-invite S1");
        // The invite must make the client send its authorization request to the server.
        assertTrue(settle("in PUBLIC_SCHOOL_STUDENT_GIVE_AUTHORIZATION_REQ"));

        signal.command("mic-connect S1 9 7");
        settle(null);
        // with the camera and mic granted, LiveOpenClassActivity.onPermissionGranted2 joins the pending RTC room
        assertTrue(LiveRoomState.liveController.isRejoinPending);
        RtcEngineHolder.joinRoom(activity, LiveRoomState.liveController);
        assertTrue(settle("in PUBLIC_SCHOOL_STUDENT_AGREE_CONNECT_REQ"));
        // the camera's first frame shows the local preview; its frames go to face detection, which reports
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, find(LiveAgoraTextureView.class).getVisibility());
        // Face reports come from outside the looper, so this polls the FaceDetector log for up to
        // 100 × 20 ms, about 2 s, before the final check.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("FaceDetector").stream().noneMatch(l -> l.msg.equals("report 0 faces")); i++) {
            Thread.sleep(20);
        }
        assertTrue(ShadowLog.getLogsForTag("FaceDetector").stream().anyMatch(l -> l.msg.equals("report 0 faces")));

        signal.command("mic-disconnect S1 9");
        settle(null);
        // The disconnect must remove the preview view from the board.
        assertNull(find(LiveAgoraTextureView.class));
        // The default face-detection instance is shut down so it does not keep running into the
        // next test.
        FaceDetectionHelper.getDefault().onDestroy();
    }
}
