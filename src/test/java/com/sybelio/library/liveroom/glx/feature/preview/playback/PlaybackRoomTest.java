/*
 * Exercises recorded-class playback. open builds a FragmentActivity with three containers,
 * registers the board features and the preview feature, and starts the room controller against an
 * HTTP server serving a course folder. The view the preview feature adds to the content container
 * is the player under test. Tests seek or tap through it and poll with waitFor, which advances
 * looper time until a condition holds. Requests to /playback/play are read back to learn which
 * line each play used, and two lists collect chat events and vote broadcasts from the dispatcher.
 */
package com.sybelio.library.liveroom.glx.feature.preview.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sybelio.library.liveroom.common.utils.config.LiveRoomSupportConfig;
import com.sybelio.library.liveroom.core.feature.FeatureManager;
import com.sybelio.library.liveroom.core.player.EventDispatcher;
import com.sybelio.library.liveroom.core.player.PlayerEvent;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.d.d.vote.VoteBoardFeature;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataManager;
import com.sybelio.library.liveroom.entity.LoginCourseData;
import com.sybelio.library.liveroom.entry.controller.PlaybackRoomController;
import com.sybelio.library.liveroom.event.presenter.EventHandler;
import com.sybelio.library.liveroom.feature.board.InteractionBoardFeature;
import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.glx.feature.triplescreen.marklist.MarkListFragment;
import com.sybelio.library.liveroom.glx.feature.triplescreen.palybackline.PlayBackSwitchLineView;
import com.sybelio.library.liveroom.glx.feature.vote.view.OpenClassVoteErrorView;
import com.sybelio.library.liveroom.glx.feature.vote.view.OpenClassVoteView;
import com.sybelio.library.liveroom.loading.ConfigLoadListener;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.message.handler.MessageListener;
import com.sybelio.library.liveroom.message.kvo.KvoMsgTypeListener;
import com.sybelio.library.liveroom.player.control.LivePreviewFeature;
import com.sybelio.library.liveroom.view.board.ContainerBoardFeature;
import com.sybelio.library.liveroom.view.board.StatusBoardFeature;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.HttpStandIn;

/**
 * The recorded class against the HTTP stand-in: the room controller loads the sample course, and the
 * preview feature's views play it through the KSY stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class PlaybackRoomTest {

    /**
     * Holds the server's upload folder and, in the failing-load test, an empty course folder.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpStandIn server;
    private FragmentActivity activity;
    private OpenClassPlaybackPreviewView preview;
    private RelativeLayout board;
    /**
     * events collects "id:payload" strings from handler 60144, and votes collects the types of
     * vote-start broadcasts; both keep growing for the whole test.
     */
    private final List<Object> events = new ArrayList<>();
    private final List<Object> votes = new ArrayList<>();
    /**
     * Set by the controller's onError; only the failed-load test expects it to be filled.
     */
    private Exception loadError;

    private void open(File course, long savedPosition) throws Exception {
        // The course database helper is set up before anything loads and is released in tearDown
        // with onDestory.
        CourseInfoDataManager.initHelper();
        server = HttpStandIn.start(course, tmp.newFolder("up"), 0);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The login data carries user 42 and live L1, and http_host aims the room's HTTP calls at
        // the local server.
        LoginCourseData data = LoginCourseData.fromJSON(new JSONObject()
                .put("live_id", "L1").put("user_id", "42").put("token", "t")
                .put("play_mode", 2).put("http_host", server.baseUrl()));
        LiveRoomState.enterRoom(activity, data);
        MessageDispatcher.getOrCreate(activity, new KvoMsgTypeListener());
        MessageDispatcher.getDefaultDispatch().register((EventHandler) (id, o, e) -> events.add(id + ":" + o), 60144);
        MessageDispatcher.getObserverFor(activity).subscribe((MessageListener) (type, o, e) -> votes.add(type), MsgType.VOTE_START_BROADCAST);
        // The key joins user 42 and live L1 as playtime-42-L1; the stored value is where the
        // player is expected to resume, as the first test checks at 30 s.
        LiveRoomState.sharedPreferences.putLong("playtime-42-L1", savedPosition);

        RelativeLayout root = new RelativeLayout(activity);
        RelativeLayout content = new RelativeLayout(activity);
        RelativeLayout status = new RelativeLayout(activity);
        board = new RelativeLayout(activity);
        // A generated id lets the mark-list test add a fragment into this board by id.
        board.setId(View.generateViewId());
        root.addView(content);
        root.addView(status);
        root.addView(board);
        activity.setContentView(root);
        FeatureManager.init(activity);
        FeatureManager.get(activity).register(new ContainerBoardFeature(content), new StatusBoardFeature(status),
                new InteractionBoardFeature(board));
        // The preview feature is registered after the content board so its view goes there; the
        // cast expects that view to be content's first child.
        FeatureManager.get(activity).register(new LivePreviewFeature(activity, BoardType.CONTAINER_BOARD));
        preview = (OpenClassPlaybackPreviewView) content.getChildAt(0);

        // The controller is started last, once the preview and dispatch listeners are in place;
        // onLoadFinished does nothing, and failures are kept in loadError.
        new PlaybackRoomController(activity, new ConfigLoadListener() {
            @Override
            public void onLoadFinished() {
            }

            @Override
            public void onError(Exception e) {
                loadError = e;
            }
        }, data).start();
    }

    private void openSample(long savedPosition) throws Exception {
        open(new File(getClass().getResource("/playback/course").toURI()), savedPosition);
        // A position above zero shows that the course loaded and playback started.
        waitFor(() -> preview.getCurrentPosition() > 0);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round advances the main looper by 100 ms of virtual time and sleeps 20 ms of real
        // time, up to 200 rounds (20 s virtual). A condition still unmet then fails the test
        // through the final assert.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private List<String> playedLines() {
        List<String> lines = new ArrayList<>();
        for (HttpStandIn.Received r : server.received("/playback/play")) {
            // Keeps the cdn query value of each play request; for example, "a=1&cdn=x&b=2" gives
            // "x", and a query without cdn= stays whole.
            lines.add(r.query.replaceAll(".*cdn=([^&]*).*", "$1"));
        }
        return lines;
    }

    @After
    public void tearDown() throws Exception {
        // preview stays null when open threw before the preview view was found.
        if (preview != null) {
            preview.destroy();
        }
        if (server != null) {
            server.close();
        }
        // The database helper and the static room state are released so the next test's open
        // starts fresh.
        CourseInfoDataManager.onDestory();
        LiveRoomState.reset();
        // a playback of class_type 1 turns the video split off process-wide; the next test class expects it on
        Field split = LiveRoomSupportConfig.class.getDeclaredField("supportSplitVideoScreen");
        split.setAccessible(true);
        split.setBoolean(LiveRoomState.supportConfig, true);
    }

    @Test
    public void recordingLoadsAndPlaysFromTheSavedPoint() throws Exception {
        openSample(30_000L);

        // Exactly one play request, on the first line, and playback must not start before the
        // saved 30 s; the sample runs 300 s.
        assertEquals(List.of("ali"), playedLines());
        assertTrue(preview.getCurrentPosition() >= 30_000L);
        assertEquals(300_000L, preview.getDuration());
    }

    @Test
    public void seekMovesThePlayerAndReplaysTheChatToIt() throws Exception {
        openSample(0L);

        // Seeks to 120 s, past the chats at 10 s and 100 s and the vote that starts at 100 s.
        preview.updateProgress(preview.getDuration(), 120_000L, true);
        // The wait accepts two or more events; the check after it demands exactly two, so a
        // replayed 250 s chat would fail the test.
        waitFor(() -> preview.getCurrentPosition() >= 120_000L && events.size() >= 2 && votes.size() == 1);

        // the chats at 10 s and 100 s, not the one at 250 s; the vote started at 100 s and still open
        assertEquals(2, events.size());
    }

    @Test
    public void playButtonPausesAndTheEndReplays() throws Exception {
        openSample(0L);

        // Tapping the play button pauses; two seconds of looper time must then leave the position
        // unchanged.
        activity.findViewById(R.id.tv_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long paused = preview.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_000));
        assertEquals(paused, preview.getCurrentPosition());

        // Seeks to 299 s, one second before the 300 s end, so playback reaches the end and shows
        // the replay layout.
        preview.updateProgress(preview.getDuration(), 299_000L, true);
        waitFor(() -> activity.findViewById(R.id.rl_play_btn_layout).getVisibility() == View.VISIBLE
                && preview.getCurrentPosition() >= 299_000L);
        // Replay must send a second play request and restart near the beginning, under 10 s.
        activity.findViewById(R.id.live_tx_play_btn).performClick();
        waitFor(() -> playedLines().size() == 2 && preview.getCurrentPosition() > 0);
        assertTrue(preview.getCurrentPosition() < 10_000L);
    }

    @Test
    public void speedChoiceReachesThePlayer() throws Exception {
        openSample(0L);

        // Event 60187 with argument 0 is expected to set the speed to 1.5.
        MessageDispatcher.getDefaultDispatch().sendMessage(60187, 0);
        shadowOf(Looper.getMainLooper()).idle();
        long before = preview.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_000));

        assertEquals(1.5f, preview.playbackSpeed, 0f);
        // At 1.5 times speed, two seconds of looper time should move the position by 3000 ms, give
        // or take 100 ms.
        assertEquals(3_000L, preview.getCurrentPosition() - before, 100L);
    }

    @Test
    public void lineSwitchPlaysTheOtherCdn() throws Exception {
        openSample(0L);

        PlayBackSwitchLineView lines = new PlayBackSwitchLineView(activity);
        // setupLines fills the list; row 1 is the second line, so the play requests go from the
        // first cdn value to the second.
        lines.setupLines();
        board.addView(lines);
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) lines.findViewById(R.id.listview)).getChildAt(1).performClick();
        waitFor(() -> playedLines().size() == 2);

        assertEquals(List.of("ali", "tx"), playedLines());
    }

    @Test
    public void stallMovesToTheNextLine() throws Exception {
        openSample(0L);
        // The switch view is only constructed and never added to the board, yet the stall must
        // still lead to a second play request on the next line.
        new PlayBackSwitchLineView(activity);

        // A buffer-loading event is how the player reports a stall.
        EventDispatcher.getInstance().dispatch(PlayerEvent.BUFFER_LOADING);
        waitFor(() -> playedLines().size() == 2);

        assertEquals(List.of("ali", "tx"), playedLines());
    }

    @Test
    public void sidewaysSwipeSeeksForward() throws Exception {
        openSample(0L);
        long t = SystemClock.uptimeMillis();
        // The swipe runs at mid-height, from x=10 to x=400 in 30 px steps, idling after each move.
        float y = preview.getHeight() / 2f;
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 40; x <= 400; x += 30) {
            preview.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The UP at x=400 ends a 390 px drag; 390 / 2022 × 300 s is about 57.9 s, and the wait
        // below accepts anything from 50 s on.
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 400, y, 0));

        // 390 of the bar's 2022 px: about 58 s
        waitFor(() -> preview.getCurrentPosition() >= 50_000L);
    }

    @Test
    public void markRowSeeksToItsSecond() throws Exception {
        openSample(0L);

        // commitNow attaches the fragment to the board synchronously by its generated id; the idle
        // lets its list fill, and findViewById then clicks the first rl_line row it finds.
        activity.getSupportFragmentManager().beginTransaction().add(board.getId(), new MarkListFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        board.findViewById(R.id.rl_line).performClick();

        // That row's mark is expected to place playback at 90 s or later.
        waitFor(() -> preview.getCurrentPosition() >= 90_000L);
    }

    @Test
    public void aWrongAnswerShowsTheErrorForThreeSeconds() throws Exception {
        openSample(0L);
        // Only this test registers the vote feature, and it does so after the course has loaded.
        FeatureManager.get(activity).register(new VoteBoardFeature(activity, BoardType.CONTAINER_INTERACTION_BOARD));
        // 120 s is past the sample vote's 100 s start, so the vote view opens.
        preview.updateProgress(preview.getDuration(), 120_000L, true);
        waitFor(() -> board.getChildAt(0) instanceof OpenClassVoteView);

        // the sample's vote has no right option, so any answer is wrong
        View vote = board.getChildAt(0);
        ((ViewGroup) vote.findViewById(R.id.vote_container)).getChildAt(0).findViewById(R.id.tv_option).performClick();
        vote.findViewById(R.id.live_tx_submit_vote).performClick();
        // 2.5 s after submit the error view has replaced the vote; 600 ms more, 3.1 s in all,
        // passes the three-second mark, and the board must then be empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_500));
        assertTrue(board.getChildAt(0) instanceof OpenClassVoteErrorView);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, board.getChildCount());
    }

    @Test
    public void failedLoadEndsWithTheError() throws Exception {
        // An empty course folder gives the controller nothing to load, so its onError must fire
        // with a message.
        open(tmp.newFolder("empty"), 0L);

        waitFor(() -> loadError != null);
        assertNotNull(loadError.getMessage());
    }
}
