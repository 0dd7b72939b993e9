/*
 * Checks that CourseWebView serves courseware from the download cache and tells its callback when
 * a page matches the tag URL. A file written under the save directory for cache key c1 must come
 * back for a matching URL, even with a query string. A URL with no cached file gives null.
 */
package com.sybelio.library.liveroom.support.widget.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.entity.LoginCourseData;
import com.sybelio.library.liveroom.manager.webcache.CourseWebCacheDownloadLoader;
import com.sybelio.library.liveroom.support.widget.webkit.loader.CourseWebViewCallback;
import com.sybelio.library.liveroom.support.widget.webkit.loader.CourseWebViewLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CourseWebViewTest {

    @Test
    public void servesCachedCoursewareFilesAndReportsTheFirstMatch() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomLibraryConfig.init(activity, new LoginCourseData());
        // The cached file sits under the first save directory for key c1 at course/app.js, the URL
        // path after the host.
        File cached = new File(CourseWebCacheDownloadLoader.getSaveDir("c1")[0], "course/app.js");
        cached.getParentFile().mkdirs();
        Files.writeString(cached.toPath(), "cached");
        String[] match = new String[1];

        CourseWebView web = new CourseWebView(activity, null);
        CourseWebViewLoader loader = web.getWebViewLoader();
        loader.setCacheDirKey("c1");
        loader.loadAsync(true);
        loader.setMatchTagUrl("http://127.0.0.1:9/course/");
        loader.setCourseWebViewCallback(new CourseWebViewCallback() {
            public void onPageLoadSuccess(String url) { }
            public void onPageLoadError(int errorCode, String description, String failingUrl) { }
            public void onMatchFound(String url, String matchUrl, boolean hasLocalRes) { match[0] = url + " " + hasLocalRes; }
            public void onLoadTimeout(String url) { }
        });
        web.loadUrl("http://127.0.0.1:9/course/index.html");

        // isOpenLoadLocalRes is true after loadAsync(true), and the page URL is handed on to the
        // web view unchanged.
        assertTrue(web.isOpenLoadLocalRes());
        assertEquals("http://127.0.0.1:9/course/index.html", shadowOf(web).getLastLoadedUrl());
        // index.html has no cached file, so no stream is given for it.
        assertNull(web.getLocalInputStream(Uri.parse("http://127.0.0.1:9/course/index.html")));
        // The ?v=2 query does not stop the lookup from finding course/app.js.
        try (InputStream in = web.getLocalInputStream(Uri.parse("http://127.0.0.1:9/course/app.js?v=2"))) {
            assertEquals("cached", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // The page URL starts with the match tag, so onMatchFound fired; hasLocalRes is false
        // because index.html itself is not cached.
        assertEquals("http://127.0.0.1:9/course/index.html false", match[0]);
    }
}
