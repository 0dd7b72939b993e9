/*
 * LoginCourseData.fromJSON takes the course JSON. validateLiveData and validatePlaybackData return
 * null when the data is valid, and otherwise an object with an errorCode. A missing live_id gives
 * 10001 for both checks. A missing token gives 10003 only for playback.
 */
package com.sybelio.library.liveroom.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginCourseDataTest {

    @Test
    public void courseWithoutLiveIdFailsValidation() throws Exception {
        LoginCourseData data = LoginCourseData.fromJSON(new JSONObject()
                .put("user_id", "42").put("token", "t").put("play_mode", 1));

        assertEquals(10001, data.validateLiveData().errorCode);
        assertEquals(10001, data.validatePlaybackData().errorCode);
    }

    @Test
    public void playbackNeedsAToken() throws Exception {
        LoginCourseData data = LoginCourseData.fromJSON(new JSONObject()
                .put("live_id", "L1").put("user_id", "42").put("play_mode", 2));

        assertNull(data.validateLiveData());
        assertEquals(10003, data.validatePlaybackData().errorCode);
    }
}
