/*
 * Serves a dns.json carrying only an ip field through HttpStandIn. It builds a DnsResolver with a
 * completion callback, the argument 42 and that server as its one host. The reply must count as a
 * failed host and still lead to the callback exactly once.
 */
package com.sybelio.library.liveroom.loading;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.HttpStandIn;

@RunWith(RobolectricTestRunner.class)
public class DnsResolverTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aReplyWithoutAddressesCountsAsAFailedHostAndLoadingGoesOn() throws Exception {
        File course = tmp.newFolder("course");
        Files.writeString(new File(course, "dns.json").toPath(), "{\"ip\":\"127.0.0.1\"}");
        List<String> finished = new ArrayList<>();
        try (HttpStandIn server = HttpStandIn.start(course, tmp.newFolder("up"), 0)) {
            // Construction alone starts resolving; the object is not kept.
            new DnsResolver(() -> finished.add("done"), "42", List.of(server.baseUrl()));
            for (int i = 0; i < 100 && finished.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Comparing with a one-element list also checks that the callback ran only once.
        assertEquals(List.of("done"), finished);
    }
}
