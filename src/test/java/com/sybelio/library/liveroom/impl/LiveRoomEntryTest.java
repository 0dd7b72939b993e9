/*
 * Starts an activity whose intent carries the JSON_DATA extra and runs
 * LiveRoomEntry.loadCourseData on it. The nested data object becomes the LoginCourseData, and
 * socket_ip and socket_port go into DNS_CONFIG. A missing live_id gives null plus a toast headed
 * by error code 10001.
 */
package com.sybelio.library.liveroom.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.entity.LoginCourseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The course data a host app passes under JSON_DATA, as the entry page reads it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomEntryTest {

    private static LoginCourseData load(String json) {
        Activity activity = Robolectric.buildActivity(Activity.class,
                new Intent().putExtra("JSON_DATA", json)).setup().get();
        return LiveRoomEntry.INSTANCE.loadCourseData(activity);
    }

    @Test
    public void dataIsLiftedAndTheSocketAddressTaken() {
        LoginCourseData data = load("{play_mode:1, socket_ip:'127.0.0.1', socket_port:9100,"
                + " data:{live_id:'L1', user_id:'u1'}}");
        assertEquals("L1", data.liveId);
        // socket_ip lands in CUSTOM_SOCKET_HOST rather than SOCKET_HOST, while socket_port goes to
        // PORT.
        assertEquals("127.0.0.1", LiveRoomLibraryConfig.DNS_CONFIG.CUSTOM_SOCKET_HOST);
        assertEquals(9100, LiveRoomLibraryConfig.DNS_CONFIG.PORT);
    }

    @Test
    public void missingLiveIdIsRefusedWithAToast() {
        assertNull(load("{play_mode:1, data:{user_id:'u1'}}"));
        assertEquals("10001 : 直播id为空", ShadowToast.getTextOfLatestToast());
    }
}
