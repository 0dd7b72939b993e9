/*
 * Checks the parameters ProcessResultRequest.buildParameter returns. It stores an app key and a
 * session key in preferences and builds the parameters for one bucket config. It then expects
 * "sig" to equal the MD5 of the name=value pairs joined by "&" in alphabetical order, ending with
 * session_key. It also checks the fixed channel and sys values.
 */
package com.sybelio.aliupload.token;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sybelio.network.api.ApiParamMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class ProcessResultRequestTest {

    @Test
    public void signsSortedParametersUpToSessionKey() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("shared_preferences_set", Context.MODE_PRIVATE).edit()
                .putString("app_key", "key1").putString("login_session_key", "sess1").commit();

        // The listener is null because only parameter building is exercised, and nothing is
        // executed.
        ApiParamMap params = new ProcessResultRequest<BucketConfigParameter, CredentialResponse>(null)
                .buildParameter(new BucketConfigParameter("homework"));

        byte[] digest = MessageDigest.getInstance("MD5")
                .digest("app_key=key1&bucket_config_name=homework&session_key=sess1".getBytes(StandardCharsets.UTF_8));
        // BigInteger with sign 1 reads the digest as unsigned. %032x left-pads it to 32 hex
        // digits, so a digest whose first byte is 0x0a still renders as "0a…" rather than "a…".
        assertEquals(String.format("%032x", new BigInteger(1, digest)), params.get("sig").value);
        assertEquals("100101", params.get("channel").value);
        assertEquals("android", params.get("sys").value);
    }
}
