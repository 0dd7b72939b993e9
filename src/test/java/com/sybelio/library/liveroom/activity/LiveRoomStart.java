/*
 * Runs the library's entry activity by hand against a local HTTP server and signalling server, as
 * a long-running JUnit test that is skipped unless a course is named. The course JSON has its
 * ${standin} and ${socket_port} placeholders filled in and goes to the entry activity. Every
 * activity the library starts is opened and kept in order in screens, and the last one is the
 * current page. A main loop advances the main looper in 50 ms steps, prints new LIVE logs, toasts
 * and started activities, and fires timed pushes. It ends with a screenshot and tears the
 * activities down in reverse order.
 */
package com.sybelio.library.liveroom.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.HttpStandIn;
import standin.Room;
import standin.SignalServer;

/**
 * The start command (README): starts the two stand-ins, then opens a class the way a host app
 * does, by starting LiveRoomSdkActivity with the course JSON under JSON_DATA, and runs it until it
 * ends or for the given time, printing what happens and saving a PNG of the screen. Skipped unless
 * -Dcourse is given:
 * <pre>mvn -q test -Dtest=LiveRoomStart -Dcourse=live|playback|FILE [-Dseconds=20] [-Dpush="3:status 4;5:kick"]</pre>
 * Beside the signalling stand-in's commands, a push may be "tap NAME" (a tap on the shown view
 * with that id) or "shot NAME" (the screen saved to target/start/NAME.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w780dp-h360dp-land-xxhdpi", shadows = LiveRoomStart.Microphone.class)
public class LiveRoomStart {

    /** The phone's microphone: a stopped recording leaves AMR silence as long as it ran at the recorder's output. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Uptime in milliseconds when recording started; stop() measures the recording's length
         * from it.
         */
        private long started;

        @Implementation
        @Override
        protected void start() {
            super.start();
            started = SystemClock.uptimeMillis();
        }

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            // Length is the 6-byte header plus one byte per 20 ms of uptime. For example, a 1000
            // ms recording gives 6 + 1000 / 20 = 56 bytes. The cast applies to the difference,
            // before the division.
            byte[] amr = new byte[6 + (int) (SystemClock.uptimeMillis() - started) / 20]; // a no-data frame each 20 ms
            // The first six bytes are the ASCII header, and the fill below covers only the bytes
            // after it.
            System.arraycopy("#!AMR\n".getBytes(StandardCharsets.US_ASCII), 0, amr, 0, 6);
            Arrays.fill(amr, 6, amr.length, (byte) 0x7c);
            try {
                // Writes to the path the code under test gave the recorder. stop() declares no
                // checked exception, so an IOException is rethrown unchecked.
                Files.write(new File(getOutputPath()).toPath(), amr);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Named as a string and resolved with Class.forName at run time, so this file compiles and the
     * run can return early when the class cannot be loaded.
     */
    private static final String ENTRY = "com.sybelio.library.liveroom.activity.LiveRoomSdkActivity";

    /**
     * Every activity opened, in opening order. The last is the current page, and they are
     * destroyed from the last back to the first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * How many log lines and toasts report() has already printed, so each call prints only what is
     * new.
     */
    private int logs, toasts;

    @Test
    public void run() throws Exception {
        String course = System.getProperty("course");
        // An assumption failure makes JUnit skip the test rather than fail it, so a normal test
        // run passes over it.
        Assume.assumeTrue("no -Dcourse", course != null);
        // Integer.getInteger falls back to 20 when the property is unset or not a number.
        int seconds = Integer.getInteger("seconds", 20);
        File dir = new File("src/test/resources/start");
        // A short name such as "live" is looked up first as src/test/resources/start/live.json.
        // Anything else is taken as a file path.
        File courseFile = new File(dir, course + ".json").exists() ? new File(dir, course + ".json") : new File(course);

        // a recording's config, chat pages and media are the recorded-class sample's
        File courseDir = "playback".equals(course) ? new File("src/test/resources/playback/course") : new File(dir, "http");
        // Receives whatever the client uploads to the HTTP server during the run.
        File uploads = Files.createTempDirectory("uploads").toFile();
        // Both servers are closed by try-with-resources when the run ends. room.json is read
        // before the signalling server exists, so its ${socket_port} is filled with "0".
        try (HttpStandIn http = HttpStandIn.start(courseDir, uploads, 0);
             SignalServer signal = SignalServer.start(Room.fromJson(read(new File(dir, "room.json"), http, 0)), 0)) {
            http.print = true;
            signal.print = true;
            System.out.println("[start] http stand-in " + http.baseUrl() + ", signalling stand-in 127.0.0.1:" + signal.port()
                    + ", uploads in " + uploads);

            Application app = RuntimeEnvironment.getApplication();
            // the user grants what the manifest asks for
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest asks for none, hence the guard.
            if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's storage

            // The course JSON is read with the signalling server's real port, so the client
            // connects to it.
            Intent intent = new Intent().setClassName(app, ENTRY)
                    .putExtra("JSON_DATA", read(courseFile, http, signal.port()))
                    .putExtra("LOG_DEBUG", true);
            Class<? extends Activity> entry;
            try {
                entry = Class.forName(ENTRY).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                // Prints a notice and returns, so the test passes without running anything.
                System.out.println("[start] " + ENTRY + " is not in the build yet");
                return;
            }
            open(entry, intent);
            // Picks up any activity the entry already started during setup().
            report(app); // follows the page the entry opens

            List<String[]> pushes = new ArrayList<>();
            String push = System.getProperty("push", "");
            // "3:status 4;5:kick" becomes ["3","status 4"] and ["5","kick"]. Pieces without a
            // colon are dropped, and the limit of 2 keeps any later colon inside the action.
            for (String p : push.split(";")) if (p.contains(":")) pushes.add(p.split(":", 2));

            long start = System.currentTimeMillis();
            // Runs until the time limit, or until the current page finishes.
            while (System.currentTimeMillis() - start < seconds * 1000L && !current().isFinishing()) {
                // The real sleep gives the servers' and client's own threads time to run. idleFor
                // then advances the main looper's clock by the same 50 ms so delayed posts fall
                // due.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                report(app);
                long elapsed = System.currentTimeMillis() - start;
                // Iterates over a copy, so removing a fired push below does not throw
                // ConcurrentModificationException.
                for (String[] p : new ArrayList<>(pushes)) {
                    // Push times are seconds and may be fractional, such as "2.5". A time that is
                    // not a number throws NumberFormatException and ends the run.
                    if (elapsed >= Double.parseDouble(p[0]) * 1000) {
                        String action = p[1].trim();
                        System.out.println("[start] push: " + action);
                        if (action.startsWith("tap ")) tap(action.substring(4).trim());
                        else if (action.startsWith("shot ")) screenshot(current(), new File("target/start/" + action.substring(5).trim() + ".png"));
                        else signal.command(action);
                        // Each push fires once, on the first loop step at or after its time.
                        pushes.remove(p);
                    }
                }
            }
            report(app);
            // For example, live.json gives target/start/live.png.
            File png = new File("target/start/" + courseFile.getName().replace(".json", ".png"));
            screenshot(current(), png);
            System.out.println("[start] " + current().getClass().getSimpleName()
                    + (current().isFinishing() ? " finished" : " still open") + "; screen saved to " + png);
            // Destroys from the top page down, skipping pages the app already destroyed itself.
            for (int i = screens.size() - 1; i >= 0; i--) {
                ActivityController<?> c = screens.get(i);
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
            }
        }
    }

    private void open(Class<? extends Activity> type, Intent intent) {
        System.out.println("[start] screen opened: " + type.getSimpleName());
        // setup() drives the activity through create, start, resume and visible before it is
        // recorded as the newest page.
        screens.add(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity current() {
        // Always the most recently opened page. open() runs before any call, so the list is not
        // empty here.
        return screens.get(screens.size() - 1).get();
    }

    /** LiveLog lines, toasts and screens started since the last call. */
    private void report(Application app) throws ClassNotFoundException {
        // ShadowLog keeps every log line of the test, and the logs field is the index of the first
        // line not yet seen.
        List<ShadowLog.LogItem> all = ShadowLog.getLogs();
        for (; logs < all.size(); logs++) {
            ShadowLog.LogItem item = all.get(logs);
            if (item.tag != null && item.tag.startsWith("LIVE")) {
                System.out.println("[log] " + item.tag + ": " + item.msg);
            }
        }
        // Only the latest toast's text is printed, even if several were shown since the last call.
        if (toasts < ShadowToast.shownToastCount()) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        Intent next;
        // Drains every activity start recorded since the last call. Library activities are
        // actually created and become the current page, and others are only printed.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            String name = next.getComponent() == null ? null : next.getComponent().getClassName();
            if (name != null && name.startsWith("com.sybelio.library.liveroom.")) {
                open(Class.forName(name).asSubclass(Activity.class), next);
            } else {
                System.out.println("[start] started outside the library: " + next);
            }
        }
    }

    /**
     * A user's tap (down and up at its centre) on the shown view with the id named NAME, in the
     * dialog on top if one is showing, else on the current page; whatever is drawn over it takes it.
     */
    private void tap(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is used only while it is still showing. Otherwise the tap goes to the
        // current page's window.
        Window window = dialog != null && dialog.isShowing() ? dialog.getWindow() : current().getWindow();
        View root = window.getDecorView();
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        // Returns the first shown view with that id, or null when the name resolves to no shown
        // view.
        View view = shown(root, id);
        if (view == null) {
            System.out.println("[start] tap " + name + ": not shown");
            return;
        }
        tap(root, view);
    }

    /** Down and up at the view's centre, dispatched from its window's root, as a finger's tap. */
    static void tap(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates. For example, a 200x80 view at (100, 40) is tapped at (200,
        // 80).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Same position with an up event 50 ms after the down, so the gesture reads as a tap
        // rather than a move. It goes through the root so any view drawn over the target receives
        // it instead.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Depth-first, in child order. isShown() is false under any hidden ancestor, so hidden
     * subtrees are skipped entirely.
     */
    private static View shown(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, as with a window not yet laid out, so each
        // side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/start on the first screenshot.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A JSON file with ${standin} and ${socket_port} filled in. */
    private static String read(File file, HttpStandIn http, int socketPort) throws Exception {
        // Every occurrence of each placeholder is replaced. The servers' addresses are only known
        // once they have started.
        try (InputStream in = new java.io.FileInputStream(file)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("${standin}", http.baseUrl())
                    .replace("${socket_port}", String.valueOf(socketPort));
        }
    }
}
