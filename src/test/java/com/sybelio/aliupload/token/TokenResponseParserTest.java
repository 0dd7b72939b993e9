/*
 * Feeds two JSON replies to TokenResponseParser. A "success" reply must give error code 0 and a
 * credential holding its bucket and token. A "fail" reply must keep its error_code and give no
 * credential.
 */
package com.sybelio.aliupload.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenResponseParserTest {

    @Test
    public void successReplyCarriesTheCredential() {
        CredentialResponse response = new TokenResponseParser<CredentialResponse>()
                .parse("{\"result\":\"success\",\"bucket_name\":\"b1\",\"security_token\":\"t1\"}");

        // The success reply carries no error_code field, and the parsed code is still 0.
        assertEquals(0, response.getErrorCode());
        assertEquals("b1", response.getCredential().getBucketName());
        assertEquals("t1", response.getCredential().getSecurityToken());
    }

    @Test
    public void failedReplyKeepsItsErrorCode() {
        CredentialResponse response = new TokenResponseParser<CredentialResponse>()
                .parse("{\"result\":\"fail\",\"error_code\":4031,\"message\":\"expired\"}");

        assertEquals(4031, response.getErrorCode());
        // A failed reply still yields a response object; only its credential is null.
        assertNull(response.getCredential());
    }
}
