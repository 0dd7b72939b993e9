/*
 * Serves a one-file folder through HttpStandIn and checks that FileCacheLoader downloads the URL
 * into the path getCacheFilePath gives for it, with the served bytes as its content. The library
 * config is first initialised with an empty LoginCourseData. The loader is registered before
 * startLoad and unregistered afterwards.
 */
package com.sybelio.library.liveroom.impl.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.entity.LoginCourseData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import standin.HttpStandIn;

@RunWith(RobolectricTestRunner.class)
public class FileCacheLoaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void downloadsEachUrlIntoTheCacheUnderItsMd5() throws Exception {
        LiveRoomLibraryConfig.init(Robolectric.buildActivity(Activity.class).setup().get(), new LoginCourseData());
        File course = tmp.newFolder("course");
        Files.writeString(new File(course, "avatar.png").toPath(), "face");
        try (HttpStandIn server = HttpStandIn.start(course, tmp.newFolder("up"), 0)) {
            String url = server.baseUrl() + "/avatar.png";
            // The expected path is computed before loading, from the URL alone.
            File cached = new File(FileCacheLoader.Companion.getCacheFilePath(url));

            FileCacheLoader.getDefault().register();
            FileCacheLoader.Companion.startLoad(Collections.singletonList(url));
            // Up to 100 rounds of idling and 50 ms sleeps, about five seconds, for the file to
            // appear.
            for (int i = 0; i < 100 && !cached.isFile(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // The file name is the failure message, so a failure shows which path was expected.
            assertTrue(cached.getName(), cached.isFile());
            assertEquals("face", Files.readString(cached.toPath()));
            FileCacheLoader.getDefault().unregister();
        }
    }
}
