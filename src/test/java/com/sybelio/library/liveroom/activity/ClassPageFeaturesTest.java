/*
 * Drives the class pages that LiveRoomSdkActivity starts, against two local servers. HttpStandIn
 * serves course files and records requests, and SignalServer holds the room state and records
 * socket frames. open builds the course JSON, launches the entry activity, then builds whatever
 * activity it started. run pumps the main looper in 20 ms steps while real threads do their work,
 * and tap sends a touch through the window. Each test waits until the room or the playback has
 * loaded before touching views. tearDown stops the socket manager singleton and both servers.
 */
package com.sybelio.library.liveroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelio.library.liveroom.R;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataManager;
import com.sybelio.library.liveroom.entity.ContentData;
import com.sybelio.library.liveroom.event.presenter.EventHandler;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.glx.feature.nav.SettingView;
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager;
import com.sybelio.library.liveroom.glx.feature.triplescreen.speedswitch.SwitchSpeedView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.HttpStandIn;
import standin.Room;
import standin.SignalServer;

/** The features' jobs as the class pages register them, opened from LiveRoomSdkActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class ClassPageFeaturesTest {
    /**
     * Set by open and closed in tearDown. They stay null if a test fails before open starts them.
     */
    private HttpStandIn http;
    private SignalServer signal;

    @After
    public void tearDown() {
        // the room's socket client outlives an unfinished page: its thread would run into the next test
        LiveSocketManager.INSTANCE.onDestroy();
        // The null checks matter because open can throw before either server exists.
        if (signal != null) signal.close();
        if (http != null) http.close();
    }

    /** A class not started yet, with the teacher in the room and one line served by the HTTP stand-in. */
    private Activity open(int playMode, String course) throws Exception {
        http = HttpStandIn.start(new File(course), Files.createTempDirectory("up").toFile(), 0);
        // The single stream line points at the HTTP server, so playing it shows up as a request
        // for /live/main.flv.
        String line = "{lineId:'1', lineType:'ksy', rtmpPlayUrl:'" + http.baseUrl() + "/live/main.flv'}";
        // Status 0 keeps the room not started until a test sends the "status 1" command. The
        // teacher is the only member.
        signal = SignalServer.start(Room.fromJson("{liveId:'L1', status:0, stateCollection:1, members:[{userId:'t1', userType:3}],"
                + " config:{streamItems:[" + line + "]}}"), 0);
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the entry activity starts, so any permission check during setup already
        // sees them granted.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Besides the course ids, the JSON sends the page to the HTTP server through http_host and
        // to the signal server through socket_ip and socket_port.
        String json = new JSONObject().put("play_mode", playMode).put("http_host", http.baseUrl()).put("socket_ip", "127.0.0.1")
                .put("socket_port", signal.port()).put("data", new JSONObject().put("user_id", "u1").put("token", "t1").put("live_id", "L1")).toString();
        // setup takes the entry activity through create to resume. The page it starts is taken
        // from the application's started-activity queue.
        Robolectric.buildActivity(LiveRoomSdkActivity.class, new Intent(app, LiveRoomSdkActivity.class).putExtra("JSON_DATA", json)).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The class page is built with the same intent, so it receives the same JSON_DATA extra.
        // asSubclass fails at once if the component is not an Activity.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** Runs the page until the condition holds or the time is up; says whether it holds. */
    private static boolean run(long ms, BooleanSupplier until) throws InterruptedException {
        // Thread.sleep gives the server and player threads real time, while idleFor moves the
        // paused main looper's clock so delayed tasks fire. Both are needed. For example, run(500,
        // () -> false) does about two dozen rounds, moves the looper about half a second, and
        // returns false.
        for (long end = System.currentTimeMillis() + ms; !until.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The condition is checked once more after the loop, so a condition that became true in
        // the last round still counts.
        return until.getAsBoolean();
    }

    /** A finger's tap at the view's centre on screen, dispatched from the window. */
    private static void tap(Activity activity, View view) {
        LiveRoomStart.tap(activity.getWindow().getDecorView(), view);
        // Idling runs whatever the tap posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLivePageOpensClearAndItsSettingsTapOpensTheSettings() throws Exception {
        Activity live = open(1, "src/test/resources/start/http");
        ViewGroup status = live.findViewById(R.id.status_container);
        // Waits until the signal server has recorded the GET_LIVE_CONFIG_RES frame going out,
        // before any view is checked.
        assertTrue(run(15_000, () -> signal.frames.contains("out GET_LIVE_CONFIG_RES")));
        // A condition that never holds just lets the page settle for about half a second.
        run(500, () -> false);
        // no input cover and no empty notice strip: the first tap on the video shows the bars
        assertFalse(live.findViewById(R.id.view_notice).isShown());
        tap(live, live.findViewById(R.id.rl_kstexture));
        // isShown needs the view and every ancestor to be visible, so this proves the bars
        // actually appeared.
        assertTrue(live.findViewById(R.id.tv_setting_list).isShown());
        // the live info bar keeps clear of the nav bar, so a tap on 设置 reaches the settings
        tap(live, live.findViewById(R.id.tv_setting_list));
        // The settings panel is expected as the second child of the status container.
        assertTrue(run(500, () -> status.getChildAt(1) instanceof SettingView));
    }

    @Test
    public void theLiveStartPlaysTheStreamInPlaceOfThePlaceholder() throws Exception {
        Activity live = open(1, "src/test/resources/start/http");
        // Looking the placeholder up inside the video view keeps a placeholder elsewhere from
        // satisfying the checks.
        View placeholder = live.findViewById(R.id.rl_kstexture).findViewById(R.id.tx_placeholder_layout);
        assertTrue(run(15_000, () -> signal.frames.contains("out GET_TEACHER_ONLINE_LIST_RES") && placeholder.isShown()));

        // The page must react to the room status changing while it is open. It must request the
        // stream from the HTTP server and hide the placeholder.
        signal.command("status 1");
        assertTrue(run(15_000, () -> !http.received("/live/main.flv").isEmpty() && !placeholder.isShown()));
    }

    @Test
    public void aCaptureOfTheVideoIsSavedAndTold() throws Exception {
        Activity playback = open(2, "src/test/resources/playback/course");
        // Waits until the recording has requested /playback/play, so the capture acts on a playing
        // video.
        assertTrue(run(15_000, () -> !http.received("/playback/play").isEmpty()));
        List<Object> tips = new ArrayList<>();
        // The handler collects the title of every message 5003. The cast assumes that message
        // carries a ContentData.
        MessageDispatcher.getDefaultDispatch().register((EventHandler) (id, data, envelope) -> tips.add(((ContentData) data).title), 5003);
        playback.findViewById(R.id.iv_capture_image).performClick();
        assertTrue(run(5_000, () -> tips.contains("截屏成功")));
    }

    @Test
    public void theSpeedButtonOpensTheSpeedPanel() throws Exception {
        Activity playback = open(2, "src/test/resources/playback/course");
        ViewGroup status = playback.findViewById(R.id.status_container);
        assertTrue(run(15_000, () -> !http.received("/playback/play").isEmpty()));
        // the controls start hidden with the nav bar; a tap on the video shows them; the speed button opens the panel, which stays
        assertFalse(playback.findViewById(R.id.tv_speed).isShown());
        ((ViewGroup) playback.findViewById(R.id.main_container)).getChildAt(0).performClick();
        run(1_000, () -> false); // past the panel close that showing the controls schedules
        assertTrue(playback.findViewById(R.id.tv_speed).isShown());
        playback.findViewById(R.id.tv_speed).performClick();
        // The speed panel is expected in the same status container slot as the settings panel.
        assertTrue(run(500, () -> status.getChildAt(1) instanceof SwitchSpeedView));
        // run returns true as soon as the panel is gone. false here means it stayed as the second
        // child for the whole second.
        assertFalse(run(1_000, () -> !(status.getChildAt(1) instanceof SwitchSpeedView)));
    }

    @Test
    public void thePlaybackChatShowsARowOnceTheRecordingPlaysPastIt() throws Exception {
        Activity playback = open(2, "src/test/resources/playback/course");
        RecyclerView chat = playback.findViewById(R.id.live_pull_to_refresh_listview);
        // The three stored chats must be in the database before the clock is moved on.
        assertTrue(run(15_000, () -> !http.received("/playback/play").isEmpty() && CourseInfoDataManager.getDataHelper().countChat() == 3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12)); // plays past the chat at 10 s
        // below the pull-to-refresh header; the stand-in player prepares on its own thread, so play may begin late
        assertTrue(run(15_000, () -> chat.getChildCount() == 2 && ((TextView) chat.getChildAt(1)).getText().toString().endsWith("老师好")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChapterListShowsThumbnailsFromASheetServedSlowly() throws Exception {
        // on a phone an exception on any thread ends the app
        List<Throwable> crashes = new ArrayList<>();
        // The earlier handler is restored in finally, so later tests keep their normal crash
        // handling.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Collects exceptions from every thread that has no handler of its own, so a crash off the
        // main thread still fails the test.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Activity playback = open(2, "src/test/resources/playback/course");
            assertTrue(run(15_000, () -> !http.received("/playback/play").isEmpty()));
            http.delays.put("/playback/sheet.png", 500L); // the start drops the preloaded sheet: the list fetches it again
            ((ViewGroup) playback.findViewById(R.id.main_container)).getChildAt(0).performClick();
            run(1_000, () -> false);
            playback.findViewById(R.id.rl_antholoogy).performClick();
            // iv_image exists only once the list is built, hence the null check. A BitmapDrawable
            // background means a thumbnail was decoded, which NATIVE graphics mode does with real
            // bitmaps.
            assertTrue(run(5_000, () -> playback.findViewById(R.id.iv_image) != null
                    && playback.findViewById(R.id.iv_image).getBackground() instanceof BitmapDrawable));
            // Comparing with an empty list prints any collected crash in the failure message.
            assertEquals(List.of(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
