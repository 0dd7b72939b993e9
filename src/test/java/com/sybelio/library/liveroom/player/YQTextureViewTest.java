/*
 * Plays a URL through a YQTextureView built by PlayerViewFactory and records the first event:
 * either the view passed to onFirstScreen or an error text. One test offers an rtmp URL whose port
 * has a listening local socket and expects the first of two texture views to be shown. The other
 * uses a port that was closed again and expects an I/O error.
 */
package com.sybelio.library.liveroom.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sybelio.library.liveroom.playback.PlayerViewFactory;
import com.sybelio.library.liveroom.player.listener.YQPlayerErrorListener;
import com.sybelio.library.liveroom.player.listener.YQPlayerInfoListener;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YQTextureViewTest {

    /**
     * Shared by both listeners; play stops polling as soon as this holds one entry.
     */
    private final List<Object> events = new ArrayList<>();

    private YQTextureView play(String url) throws InterruptedException {
        YQTextureView view = PlayerViewFactory.create(RuntimeEnvironment.getApplication());
        // The count 2 here matches the two views the first test expects from getViews.
        view.supportRenderType(YQTextureRenderType.GLES, 2);
        view.setErrorListener(new YQPlayerErrorListener() {
            @Override
            public void onError(int what, int extra) {
                events.add("error " + extra);
            }
        });
        view.setInfoListener(new YQPlayerInfoListener() {
            @Override
            public void onBufferingStart() {
            }

            @Override
            public void onBufferingEnd() {
            }

            @Override
            public void onFirstScreen(View first) {
                events.add(first);
            }
        });
        view.setVideoPath(url);
        // Up to 100 rounds of 50 ms. Sleeping gives background work time, idling the Robolectric
        // main looper runs what it posted, and the loop ends at the first recorded event.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    @Test
    public void liveStreamStartsWhenPreparedAndShowsOnTheFirstView() throws Exception {
        // The listening socket only has to accept the connection; it never sends any stream data.
        try (ServerSocket server = new ServerSocket(0)) {
            YQTextureView view = play("rtmp://127.0.0.1:" + server.getLocalPort() + "/live/1");
            assertEquals(2, view.getViews().size());
            assertEquals(1, events.size());
            // The event must be the first texture view itself, not an equal copy.
            assertSame(view.getFirstTextureView(), events.get(0));
            view.stopPlayback();
        }
    }

    @Test
    public void unreachableStreamReportsAnIoError() throws Exception {
        int port;
        // The port is taken and freed at once, so nothing listens on it and the connection is
        // refused.
        try (ServerSocket server = new ServerSocket(0)) {
            port = server.getLocalPort();
        }
        play("rtmp://127.0.0.1:" + port + "/live/1");
        assertEquals(1, events.size());
        // -1004 is the I/O error code, which the error listener receives as extra.
        assertEquals("error -1004", events.get(0));
    }
}
