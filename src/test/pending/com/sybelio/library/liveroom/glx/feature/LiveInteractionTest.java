package com.sybelio.library.liveroom.glx.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.activity.LiveRoomSdkActivity;
import com.sybelio.library.liveroom.glx.activity.LiveOpenClassActivity;
import com.sybelio.library.liveroom.glx.feature.newreward.OpenClassNewRewardView;
import com.sybelio.library.liveroom.glx.feature.voiceread.OpenClassVoiceReadView;
import com.sybelio.library.liveroom.glx.feature.vote.view.OpenClassVoteView;
import com.sybelio.library.liveroom.utils2.VoiceRecorder;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import standin.HttpStandIn;
import standin.Room;
import standin.SignalServer;

// Pending: the live activity (entry), LiveSocketManager and msgroute (socket), statistics and the
// HTTP stand-in (report) and the board framework (host) are not all in the build yet. The course
// data's socket and HTTP fields follow PLAN.md; adjust them to what entry reads.
@RunWith(RobolectricTestRunner.class)
public class LiveInteractionTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private SignalServer signal;
    private HttpStandIn http;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        http = HttpStandIn.start(folder.newFolder("course"), folder.newFolder("uploads"), 0);
        Room room = new Room();
        room.liveId = "L1";
        room.config.logicalShortBaseUrl = http.baseUrl();
        signal = SignalServer.start(room, 0);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String course = new JSONObject().put("live_id", "L1").put("user_id", "42").put("nickname", "Ann")
                .put("token", "t").put("play_mode", 1).put("http_host", http.baseUrl())
                .put("socket_ip", "127.0.0.1").put("socket_port", signal.port()).toString();
        Activity sdk = Robolectric.buildActivity(LiveRoomSdkActivity.class,
                new Intent(app, LiveRoomSdkActivity.class).putExtra("JSON_DATA", course)).setup().get();
        Intent live = shadowOf(sdk).getNextStartedActivity();
        activity = Robolectric.buildActivity(LiveOpenClassActivity.class, live).setup().get();
        settleUntil("in JOIN_ROOM_REQ");
    }

    @After
    public void tearDown() {
        activity.finish();
        signal.close();
        http.close();
    }

    private boolean settleUntil(String frame) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (frame != null && signal.frames.contains(frame)) {
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
            Thread.sleep(30);
        }
        return false;
    }

    private <T extends View> T find(Class<T> type) {
        return find(activity.getWindow().getDecorView(), type, true);
    }

    private static <T extends View> T find(View view, Class<T> type, boolean shown) {
        if (type.isInstance(view) && (!shown || view.isShown())) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, shown);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVoteIsAnsweredAndTheReplyShowsTheRightAnswer() throws Exception {
        signal.command("vote Q1 1 A B* C D");
        settleUntil(null);
        OpenClassVoteView vote = find(OpenClassVoteView.class);
        ViewGroup options = vote.findViewById(R.id.vote_container);
        touch(options.getChildAt(1).findViewById(R.id.tv_option));
        touch(vote.findViewById(R.id.live_tx_submit_vote));

        assertTrue(settleUntil("out SUBMIT_VOTE_RES"));
        OpenClassNewRewardView reward = find(OpenClassNewRewardView.class);
        assertEquals(View.VISIBLE, reward.findViewById(R.id.iv_reward_bg).getVisibility());
        assertEquals("B", ((TextView) reward.findViewById(R.id.tv_right_answer_value)).getText().toString());
    }

    @Test
    public void aVoteWithNothingChosenIsNotSubmitted() throws Exception {
        signal.command("vote Q2 1 A B* C D");
        settleUntil(null);
        OpenClassVoteView vote = find(OpenClassVoteView.class);
        touch(vote.findViewById(R.id.live_tx_submit_vote));

        assertFalse(settleUntil("in SUBMIT_VOTE_REQ"));
        assertNotNull(find(OpenClassVoteView.class));
    }

    @Test
    public void aReadSentenceIsRecordedUploadedAndSubmitted() throws Exception {
        signal.command("read R1 1000 good morning");
        settleUntil(null);
        OpenClassVoiceReadView read = find(OpenClassVoiceReadView.class);
        read.findViewById(R.id.live_btn_record).performClick();
        // the device's microphone: MediaRecorder writes no file under Robolectric
        Field recorder = OpenClassVoiceReadView.class.getDeclaredField("mRecorder");
        recorder.setAccessible(true);
        File recorded = new File(((VoiceRecorder) recorder.get(read)).getRecordPath());
        Files.write(recorded.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        read.findViewById(R.id.live_btn_read_sentence_submit).performClick();

        assertTrue(settleUntil("in READ_SENTENCE_SUBMIT_REQ"));
        HttpStandIn.Received upload = http.received("/i/logical/upload-file").get(0);
        assertEquals(recorded.length(), upload.stored.get(0).length());
        assertTrue(settleUntil("out READ_SENTENCE_SUBMIT_RES"));
        assertEquals(View.VISIBLE, read.findViewById(R.id.live_txt_record_right).getVisibility());
    }

    @Test
    public void aMicInvitationAuthorizesAndTheConnectShowsTheLocalPreview() throws Exception {
        signal.command("mic-invite S1");
        assertTrue(settleUntil("in PUBLIC_SCHOOL_STUDENT_GIVE_AUTHORIZATION_REQ"));

        signal.command("mic-connect S1 9 T1");
        assertTrue(settleUntil("in PUBLIC_SCHOOL_STUDENT_AGREE_CONNECT_REQ"));
        // the local preview waits, hidden, for the camera's first frame (60138)
        SurfaceView preview = find(activity.getWindow().getDecorView(), SurfaceView.class, false);
        assertEquals(View.GONE, preview.getVisibility());
    }
}
