/*
 * Checks HttpProbe.probeStatus against a local JDK HttpServer whose only handler answers 204 when
 * the Host header is cdn.test and 404 otherwise. The returned status string therefore shows
 * whether the domain was sent as Host. An address nothing listens on must give an empty string.
 */
package com.sybelio.library.liveroom.glx.feature.preview.playback.probe;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;

public class HttpProbeTest {

    @Test
    public void probesWithTheDomainAsHostHeader() throws Exception {
        // Port 0 lets the OS pick a free port, which getAddress reads back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean cdnHost = "cdn.test".equals(exchange.getRequestHeaders().getFirst("Host"));
            exchange.sendResponseHeaders(cdnHost ? 204 : 404, -1);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/live.flv";
            assertEquals("204", HttpProbe.probeStatus(url, "cdn.test", true));
            assertEquals("404", HttpProbe.probeStatus(url, "cdn.test", false));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void unreachableServerGivesEmptyStatus() {
        assertEquals("", HttpProbe.probeStatus("http://127.0.0.1:1/", "cdn.test", false));
    }
}
