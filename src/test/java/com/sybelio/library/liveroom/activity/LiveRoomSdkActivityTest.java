/*
 * Tests LiveRoomSdkActivity the way a host app starts it, with the course JSON in the JSON_DATA
 * extra. open starts local HTTP and signal servers and builds the JSON from the play mode, live id
 * and optional advert path. It requires the entry page to finish at once, then builds the class
 * page that page started. Play mode 1 must give LiveOpenClassActivity and play mode 2
 * PlaybackOpenClassActivity. Tests drive the page with keys, clicks, dispatcher messages and
 * server commands. They check toasts, dialogs, finishing, stored preferences, logs and the frames
 * the server recorded, waiting with waitFor wherever the result comes later.
 */
package com.sybelio.library.liveroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.R;
import com.sybelio.library.liveroom.common.utils.system.CourseToolSupport;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.feature.eye.OpenClassEyeProtectionView;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager;
import com.sybelio.library.liveroom.glx.activity.LiveOpenClassActivity;
import com.sybelio.library.liveroom.glx.activity.PlaybackOpenClassActivity;
import com.sybelio.library.liveroom.glx.feature.preview.playback.OpenClassPlaybackPreviewView;
import com.sybelio.library.liveroom.support.widget.ExitConfirmDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.HttpStandIn;
import standin.Room;
import standin.SignalServer;

/** A host app opens a class by starting LiveRoomSdkActivity with the course JSON. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
public class LiveRoomSdkActivityTest {
    /**
     * Started by open and closed in tearDown. They are null if a test fails before open starts
     * them.
     */
    private HttpStandIn http;
    private SignalServer signal;
    /**
     * Null unless a test sets it before calling open. When set, launch_advert_url points at that
     * path on the HTTP server.
     */
    private String advertPath;

    @After
    public void tearDown() {
        // the room's socket client outlives an unfinished page: its thread would run into the next test
        LiveSocketManager.INSTANCE.onDestroy();
        if (signal != null) signal.close();
        if (http != null) http.close();
    }

    /** Starts the stand-ins and the entry page with the course; returns the page it opened. */
    private Activity open(int playMode, String liveId) throws Exception {
        // Play mode 2 serves the playback course files; any other mode serves the live start
        // files.
        http = HttpStandIn.start(new File(playMode == 2 ? "src/test/resources/playback/course" : "src/test/resources/start/http"),
                Files.createTempDirectory("up").toFile(), 0);
        // The room already has status 1, the same value the "status 1" command sets in
        // ClassPageFeaturesTest. The teacher is the only member.
        signal = SignalServer.start(Room.fromJson("{liveId:'L1', status:1, members:[{userId:'t1', userType:3}]}"), 0);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        JSONObject data = new JSONObject().put("user_id", "u1").put("token", "t1");
        // A null liveId leaves live_id out of the data, which the missing-id test relies on.
        if (liveId != null) data.put("live_id", liveId);
        if (advertPath != null) data.put("launch_advert_url", http.baseUrl() + advertPath);
        String json = new JSONObject().put("play_mode", playMode).put("http_host", http.baseUrl())
                .put("socket_ip", "127.0.0.1").put("socket_port", signal.port()).put("data", data).toString();

        Activity entry = Robolectric.buildActivity(LiveRoomSdkActivity.class,
                new Intent(app, LiveRoomSdkActivity.class).putExtra("JSON_DATA", json)).setup().get();
        // The entry page must be finishing right after setup, so all it does is hand the course
        // on.
        assertTrue(entry.isFinishing());
        // If nothing was started, next is null and the test stops with a NullPointerException.
        Intent next = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    /**
     * Pumps the main looper the same way as ClassPageFeaturesTest.run. Instead of returning a
     * result, it fails the test after 15 s.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            // The limit is checked before each sleep, after the condition has just been found
            // false, so a condition that is already true returns at once.
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static boolean boardsShown(Activity activity) {
        // getVisibility looks only at this view, not its ancestors, unlike isShown.
        return activity.findViewById(R.id.main_container).getVisibility() == View.VISIBLE;
    }

    @Test
    public void liveCourseJoinsTheRoomAndShowsTheBoards() throws Exception {
        Activity live = open(1, "L1");
        assertTrue(live instanceof LiveOpenClassActivity);
        // The JOIN_ROOM_REQ frame recorded as coming in shows that the page asked the signal
        // server to join.
        waitFor(() -> signal.frames.contains("in JOIN_ROOM_REQ") && boardsShown(live));
    }

    @Test
    public void playbackCourseLoadsItsConfig() throws Exception {
        Activity playback = open(2, "L1");
        assertTrue(playback instanceof PlaybackOpenClassActivity);
        waitFor(() -> !http.received("/playback/config").isEmpty() && boardsShown(playback));
    }

    @Test
    public void missingLiveIdToastsAndFinishes() throws Exception {
        Activity live = open(1, null);
        // The toast shows the code and the message as "code : message".
        assertEquals("10001 : 直播id为空", ShadowToast.getTextOfLatestToast());
        assertTrue(live.isFinishing());
    }

    @Test
    public void exitConfirmationTearsTheRoomDown() throws Exception {
        Activity live = open(1, "L1");
        waitFor(() -> boardsShown(live));
        // onKeyDown is called directly, without going through the window's key dispatch.
        live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitConfirmDialog);
        // Back only asks first; the page keeps running until the dialog is confirmed.
        assertFalse(live.isFinishing());
        dialog.findViewById(R.id.tv_ok).performClick();
        assertTrue(live.isFinishing());
        // Confirming clears the live id in the static LiveRoomState course data.
        assertNull(LiveRoomState.courseData.liveId);
        // The LEAVEROOM frame arrives over the socket after the page is already finishing, hence
        // the wait.
        waitFor(() -> signal.frames.contains("in LEAVEROOM"));
    }

    @Test
    public void leavingTheRecordingSavesThePointToResumeFrom() throws Exception {
        Activity playback = open(2, "L1");
        OpenClassPlaybackPreviewView preview = (OpenClassPlaybackPreviewView) find(playback.getWindow().getDecorView(),
                OpenClassPlaybackPreviewView.class);
        // A position above 0 shows the recording has moved on, so there is a point to save.
        waitFor(() -> preview.getCurrentPosition() > 0);
        long position = preview.getCurrentPosition();
        playback.findViewById(R.id.head_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the dialog that the back button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(playback.isFinishing());
        // The key is built from the user id and the live id. ">=" allows for playback moving on
        // between reading the position and saving it.
        assertTrue(LiveRoomState.sharedPreferences.getLong("playtime-u1-L1") >= position);
        // the quit report (stop reason 2: back) carries the user and the live
        waitFor(() -> ShadowLog.getLogsForTag("LogHandlerManager").stream().anyMatch(l -> l.msg.contains("\"stop_reason\":2")
                && l.msg.contains("\"live_id\":\"L1\"") && l.msg.contains("\"user_id\":\"u1\"")));
    }

    @Test
    public void kickFromTheServerFinishes() throws Exception {
        Activity live = open(1, "L1");
        waitFor(() -> boardsShown(live));
        // The server pushes a kick while the room is open. The page finishes later on its own,
        // hence waitFor.
        signal.command("kick");
        waitFor(live::isFinishing);
        // The toast is compared with the library's string resource rather than a literal.
        assertEquals(live.getString(R.string.liveroom_glx_user_is_kick_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launchAdvertPlaysBeforeTheRoomAndIsMarkedSeen() throws Exception {
        advertPath = "/live/main.flv";
        Activity live = open(1, "L1");
        // Right after open, the advert has been fetched and the room has not been joined yet, so
        // the advert comes first.
        assertFalse(http.received(advertPath).isEmpty());
        assertFalse(signal.frames.contains("in JOIN_ROOM_REQ"));
        // the stand-in stream shows no first frame: the advert times out (308) and the room follows
        waitFor(() -> signal.frames.contains("in JOIN_ROOM_REQ") && boardsShown(live));
        // The default of false makes a missing entry fail, so the flag must actually have been
        // written under userCourseToken().
        assertTrue(LiveRoomLibraryConfig.SHARED_REFERENCES.getBoolean(LiveRoomLibraryConfig.userCourseToken(), false));
    }

    @Test
    public void eyeProtectionTintsTheScreen() throws Exception {
        Activity live = open(1, "L1");
        // The setting is switched on before message 70016 is sent, and idling lets the page handle
        // it.
        LiveRoomLibraryConfig.SETTING_CONFIG.setProtectEye(true);
        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(70016);
        shadowOf(Looper.getMainLooper()).idle();
        View eye = find(live.getWindow().getDecorView(), OpenClassEyeProtectionView.class);
        // The cast fails the test if the background is not a ColorDrawable.
        assertEquals(CourseToolSupport.getColor(30), ((ColorDrawable) eye.getBackground()).getColor());
    }

    @Test
    public void navBackAsksBeforeLeaving() throws Exception {
        Activity live = open(1, "L1");
        waitFor(() -> boardsShown(live));
        // The nav bar's back button must also open the exit dialog rather than finish the page.
        live.findViewById(R.id.head_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitConfirmDialog);
        assertFalse(live.isFinishing());
    }

    @Test
    public void playerStartFailureFinishes() throws Exception {
        Activity playback = open(2, "L1");
        // Message 20 must finish the playback page and show the toast asserted below.
        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(playback.isFinishing());
        assertEquals("播放器启动失败，请清理手机内存或者重装软件后重试", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Searches the view tree depth-first and returns the first view of the given type, the root
     * included. It returns null when none matches, so a caller's cast still passes and the failure
     * shows up later.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
