/*
 * Enters a room with a minimal course and checks what LiveRoomState derives from it: the course
 * type, live or playback, and the landscape layout sizes for the screen set by each test's
 * qualifiers. Room-mode changes recompute the layout. LiveRoomState is static, so it is reset
 * after every test.
 */
package com.sybelio.library.liveroom.course.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.entity.LoginCourseData;
import com.sybelio.library.liveroom.entity.meta.CourseVideoType;
import com.sybelio.library.liveroom.entity.state.RoomMode;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class EnterRoomTest {

    /**
     * play_mode 1 gives a live course and 2 a playback course in the tests below. http_host is the
     * base the playback URL is built from.
     */
    private static LoginCourseData course(int playMode) throws Exception {
        return LoginCourseData.fromJSON(new JSONObject()
                .put("live_id", "L1").put("user_id", "42").put("token", "t")
                .put("play_mode", playMode).put("http_host", "http://127.0.0.1:9/"));
    }

    private static Activity enter(LoginCourseData data) {
        // setup() brings the activity to resumed, so the screen size from the qualifiers is
        // available when entering the room.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomState.enterRoom(activity, data);
        return activity;
    }

    @After
    public void tearDown() {
        LiveRoomState.reset();
    }

    @Test
    @Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
    public void liveCourseOnPhone() throws Exception {
        enter(course(1));

        assertEquals(CourseVideoType.OPEN_CLASS_LIVE, LiveRoomState.getCourseVideoType());
        assertFalse(LiveRoomState.isPlayback());
        assertTrue(LiveRoomState.isLiving());
        // 2340x1080: a 1920x1080 16:9 area, a quarter of it (480) for the teacher column
        CourseActivityLayoutData layout = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA;
        // xxhdpi is 3 pixels per dp: 780dp x 360dp gives 2340 x 1080.
        assertEquals(2340, layout.getLandscapeScreenWidth());
        // 1440 is the 1920-wide area minus the 480 teacher column. The teacher height of 360 is
        // 480 x 3/4.
        assertEquals(1440, layout.getLandscapeFirstWidth());
        assertEquals(1080, layout.getLandscapeFirstHeight());
        assertEquals(480, layout.getLandscapeSecondWidth());
        assertEquals(360, layout.getLandscapeTeacherHeight());
        // The playback URL is http_host followed by "playback/config".
        assertEquals("http://127.0.0.1:9/playback/config", LiveRoomState.classroomController.playbackUrl);
    }

    @Test
    @Config(qualifiers = "w1024dp-h768dp-xlarge-land-xhdpi")
    public void playbackCourseOnPad() throws Exception {
        enter(course(2));

        assertEquals(CourseVideoType.OPEN_CLASS_PLAYBACK, LiveRoomState.getCourseVideoType());
        assertTrue(LiveRoomState.isPlayback());
        assertEquals(2, LiveRoomState.courseController.playMode);
        // 2048x1536 is narrower than 16:9: the area is 2048 wide and 1152 high
        CourseActivityLayoutData layout = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA;
        // At xhdpi (2 pixels per dp), 1024dp x 768dp is 2048 x 1536. The 2048 x 1152 area splits
        // into 1536 + 512, and 512 x 3/4 = 384 for the teacher height.
        assertEquals(1536, layout.getLandscapeFirstWidth());
        assertEquals(1152, layout.getLandscapeFirstHeight());
        assertEquals(512, layout.getLandscapeSecondWidth());
        assertEquals(384, layout.getLandscapeTeacherHeight());
    }

    @Test
    @Config(qualifiers = "w1024dp-h768dp-xlarge-land-xhdpi")
    public void smallClassOnPadStacksTheVideos() throws Exception {
        enter(course(1));

        // Changing the room mode recomputes COURSE_LAYOUT_DATA, and in small-class mode the two
        // columns come out equally wide.
        LiveRoomState.setRoomMode(RoomMode.SMALL_CLASS);

        CourseActivityLayoutData layout = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA;
        assertEquals(layout.getLandscapeFirstWidth(), layout.getLandscapeSecondWidth());
    }

    @Test
    @Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
    public void greenScreenGetsTheFullScreenLayout() throws Exception {
        enter(course(1));

        LiveRoomState.setRoomMode(RoomMode.FULL_SCREEN);

        CourseActivityLayoutData layout = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA;
        // In full-screen mode the first column takes the whole 1920-wide area and the second gets
        // 0.
        assertEquals(1920, layout.getLandscapeFirstWidth());
        assertEquals(0, layout.getLandscapeSecondWidth());
    }
}
