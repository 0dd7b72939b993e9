/*
 * Drives OssUploadHelper end to end against a local HttpStandIn server. The helper fetches storage
 * credentials from the logical base URL, and the task's uploader then puts a file into the bucket
 * named in them. start writes the credential reply as a JSON file under a temp folder, points the
 * library config at the server and sets the join token. upload queues one task and waits for a
 * single outcome, which is recorded in heard. The tests differ only in the expiration in the
 * reply, or in a reply that carries no data.
 */
package com.sybelio.library.liveroom.oss.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.oss.upload.task.OssUploadTask;
import com.sybelio.library.liveroom.oss.upload.task.UploadEventListener;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.HttpStandIn;

@RunWith(RobolectricTestRunner.class)
public class OssUploadHelperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A one-element array so the anonymous listeners can assign to it; whichever callback fires
     * writes the outcome text here.
     */
    private final String[] heard = new String[1];
    /**
     * Any outcome counts this down once, and upload polls it to know when to stop waiting.
     */
    private final CountDownLatch done = new CountDownLatch(1);

    @After
    public void release() {
        // getInstance hands out one shared helper, so it is released after each test and the next
        // test starts with a new one.
        OssUploadHelper.releaseInstance();
    }

    @Test
    public void uploadsTheFileWithTheFetchedCredentials() throws Exception {
        // An expiration far in the future keeps the fetched credentials valid for the upload.
        try (HttpStandIn server = start("2099-01-01T00:00:00Z")) {
            upload();

            // The heard text is passed as the failure message, so a mismatch shows what was
            // reported; the URL must be the server's base URL followed by bucket and key.
            assertTrue(heard[0], heard[0].startsWith("ok hw/a.txt " + server.baseUrl() + "/bucket1/hw/a.txt"));
            // The server stores each upload under bucket/key inside its upload folder.
            assertEquals("answer", Files.readString(new File(server.uploads, "bucket1/hw/a.txt").toPath()));
            // The credential request must carry the join token set in start as its message-token
            // header.
            assertEquals("tok", server.received("/i/logical/get-oss-sts-config").get(0).headers.getFirst("message-token"));
        }
    }

    @Test
    public void expiredCredentialsReportTheErrorAndAreDropped() throws Exception {
        // An expiration in the past: the upload is reported as 403 SecurityTokenExpired, the
        // helper's ossConfig is cleared, and no bucket folder is ever written.
        try (HttpStandIn server = start("2020-01-01T00:00:00Z")) {
            upload();

            assertTrue(heard[0], heard[0].startsWith("error 403 SecurityTokenExpired"));
            assertNull(OssUploadHelper.getInstance().ossConfig);
            assertFalse(new File(server.uploads, "bucket1").exists());
        }
    }

    @Test
    public void aConfigReplyWithoutDataFailsTheTask() throws Exception {
        // With null, start writes a reply that has code and msg but no data, so onUploadFailed
        // runs and no upload is tried.
        try (HttpStandIn server = start(null)) {
            upload();

            assertEquals("failed", heard[0]);
        }
    }

    /**
     * Writes the credential reply, starts the server on a free port and sets the two static config
     * values the helper reads.
     */
    private HttpStandIn start(String expiration) throws Exception {
        File sts = new File(tmp.newFolder("course"), "i/logical/get-oss-sts-config.json");
        sts.getParentFile().mkdirs();
        Files.writeString(sts.toPath(), expiration == null ? "{\"code\":500,\"msg\":\"busy\"}" : "{\"data\":{\"security_token\":\"st1\",\"accesskey_id\":\"id1\",\"accesskey_secret\":\"s1\","
                + "\"expiration\":\"" + expiration + "\",\"bucket_name\":\"bucket1\",\"endpoint\":\"${standin}\"}}");
        // The server root is three levels above the JSON file, so the file's path under the root
        // matches the request path /i/logical/get-oss-sts-config.
        HttpStandIn server = HttpStandIn.start(sts.getParentFile().getParentFile().getParentFile(), tmp.newFolder("up"), 0);
        // Both values are static config, so every test sets them again before it uploads.
        LiveRoomLibraryConfig.SESSION_CONFIG.logical_short_base_url = server.baseUrl();
        LiveRoomLibraryConfig.COURSE_DATA.joinroom_token = "tok";
        return server;
    }

    private void upload() throws Exception {
        final File file = tmp.newFile("a.txt");
        Files.writeString(file.toPath(), "answer");
        // The helper calls onUploadSucceeded once credentials are ready and onUploadFailed when
        // they cannot be had; the upload itself only starts inside the first.
        OssUploadHelper.getInstance().addTask(new OssUploadTask("hw") {
            @Override
            public void onUploadSucceeded() {
                uploader.uploadFile(file.getPath(), "text/plain", "hw/a.txt", new UploadEventListener() {
                    @Override
                    public void onCodeError(int errorCode, String errorMessage) {
                        heard[0] = "error " + errorCode + " " + errorMessage;
                        done.countDown();
                    }

                    @Override
                    public void onMessage(String code, String message) {
                        heard[0] = "ok " + code + " " + message;
                        done.countDown();
                    }
                });
            }

            @Override
            public void onUploadFailed() {
                heard[0] = "failed";
                done.countDown();
            }
        });
        // Waits at most 200 rounds of 50 ms, about 10 s. Between waits it idles the Robolectric
        // main looper so that callbacks posted to it run, and it stops as soon as an outcome
        // counts the latch down.
        for (int i = 0; i < 200 && !done.await(50, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
