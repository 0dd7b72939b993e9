/*
 * Checks that StatisticsReporter.report posts one JSON event to the log URL kept in shared
 * preferences. The user and live ids from the course data and the call's arguments must each
 * appear under their keys. The post is polled for because it arrives after report returns.
 */
package com.sybelio.library.liveroom.statistics2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.entity.state.EventType;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.HttpStandIn;

@RunWith(RobolectricTestRunner.class)
public class StatisticsReporterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void trackReportReachesTheLogServerWithItsFieldsUnderTheirKeys() throws Exception {
        try (HttpStandIn server = HttpStandIn.start(tmp.newFolder("course"), tmp.newFolder("up"), 0)) {
            // The reporter reads its upload URL from log_url in the shared_preferences_set
            // preferences; commit writes it before report runs.
            RuntimeEnvironment.getApplication().getSharedPreferences("shared_preferences_set", Context.MODE_PRIVATE).edit()
                    .putString("log_url", server.baseUrl() + "/log/upload").commit();
            LiveRoomLibraryConfig.COURSE_DATA.userId = "u7";
            LiveRoomLibraryConfig.COURSE_DATA.liveId = "l9";

            StatisticsReporter.report(EventType.SPECIAL_AWARD_SHOW, "t1", "award2");

            List<HttpStandIn.Received> posts = server.received("/log/upload");
            // Polls up to 100 times, 50 ms apart, until the server has recorded a post.
            for (int i = 0; i < 100 && posts.isEmpty(); i++) {
                Thread.sleep(50);
                posts = server.received("/log/upload");
            }
            // The event type goes lowercased under view, the ids under extra, and the two
            // arguments under extra.data as teacher_id and special_award_id.
            JSONObject event = new JSONObject(posts.get(0).text());
            assertEquals("special_award_show", event.getString("view"));
            JSONObject extra = event.getJSONObject("extra");
            assertEquals("u7", extra.getString("user_id"));
            assertEquals("l9", extra.getString("live_id"));
            assertEquals("t1", extra.getJSONObject("data").getString("teacher_id"));
            assertEquals("award2", extra.getJSONObject("data").getString("special_award_id"));
        }
    }
}
