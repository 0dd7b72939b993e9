/*
 * Runs one ProcessResultRequest from end to end against an HttpStandIn that serves files from a
 * temporary course folder. The host URL and app key go into shared preferences first, because the
 * request reads them there. Executing the request posts the bucket config parameter. The parsed
 * CredentialResponse comes back through the listener lambda. The test then checks the credential
 * fields and the form body the server recorded.
 */
package com.sybelio.aliupload.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import standin.HttpStandIn;

@RunWith(RobolectricTestRunner.class)
public class ProcessResultFlowTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void postsSignedParametersToTheHostAndHandsBackTheCredential() throws Exception {
        // The reply file's path under the served folder matches the request path, so the server
        // answers that path with this JSON.
        File reply = new File(tmp.newFolder("course"), "v1/newhomework/batch/processresult.api");
        reply.getParentFile().mkdirs();
        // The endpoint assertion below expects this token to come back as the server's base URL.
        Files.writeString(reply.toPath(), "{\"result\":\"success\",\"bucket_name\":\"hw\",\"endpoint\":\"${standin}\",\"security_token\":\"t1\"}");
        // try-with-resources closes the server even when an assertion fails.
        try (HttpStandIn server = HttpStandIn.start(tmp.getRoot().toPath().resolve("course").toFile(), tmp.newFolder("up"), 0)) {
            // commit writes synchronously, so the request sees the host and key as soon as it
            // reads them.
            RuntimeEnvironment.getApplication().getSharedPreferences("shared_preferences_set", Context.MODE_PRIVATE).edit()
                    .putString("app_host", server.baseUrl()).putString("app_key", "key1").commit();
            // The lambda can only change captured locals through a holder like this array. The
            // assertions read it right after execute, so the listener must have run by the time
            // execute returns.
            CredentialResponse[] heard = new CredentialResponse[1];

            new ProcessResultRequest<BucketConfigParameter, CredentialResponse>(r -> heard[0] = (CredentialResponse) r)
                    .execute(new BucketConfigParameter("homework"));

            assertEquals("hw", heard[0].getCredential().getBucketName());
            assertEquals(server.baseUrl(), heard[0].getCredential().getEndpoint());
            String form = server.received("/v1/newhomework/batch/processresult.api").get(0).text();
            // Only the presence of sig is checked here. Its value is checked in
            // ProcessResultRequestTest.
            assertTrue(form, form.contains("bucket_config_name=homework") && form.contains("app_key=key1") && form.contains("sig="));
        }
    }
}
