/*
 * One shared instance probes a domain on whichever thread calls probe and reports each address
 * through a volatile listener. start bumps a round counter; each probe remembers the round it
 * began in and goes quiet once a newer round starts, which is how an older probe is cut off.
 */
package com.sybelio.library.liveroom.glx.feature.preview.playback.probe;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * description: 域名链路跟踪。解析域名，逐个地址测 80 端口的连接耗时，每个地址一行回调，全部完成后回调结束
 */
public class TraceManager {

    public interface TraceListener {
        void onTraceUpdated(String trace);

        void onTraceFinished();
    }

    private static final TraceManager instance = new TraceManager();
    private volatile TraceListener listener;
    private volatile int round = 0;

    public static TraceManager getInstance() {
        return instance;
    }

    public void setListener(TraceListener listener) {
        this.listener = listener;
    }

    /**
     * 开始新一轮，之前还没跑完的跟踪不再回调
     */
    public void start() {
        round++;
    }

    /**
     * 在调用线程上执行
     */
    public void probe(String domain) {
        // Snapshot compared with round before every callback, to tell whether start has run since.
        int current = round;
        try {
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                String line;
                long begin = System.currentTimeMillis();
                try (Socket socket = new Socket()) {
                    // Each address gets up to 3000 ms; a failed connect still yields a line naming
                    // the exception class, and the loop goes on.
                    socket.connect(new InetSocketAddress(address, 80), 3000);
                    line = address.getHostAddress() + " " + (System.currentTimeMillis() - begin) + "ms";
                } catch (Exception e) {
                    line = address.getHostAddress() + " " + e.getClass().getSimpleName();
                }
                TraceListener l = listener;
                // A newer round or a cleared listener ends the probe at once, with no finished
                // callback.
                if (current != round || l == null) {
                    return;
                }
                l.onTraceUpdated(line);
            }
        } catch (Exception e) {
            // A lookup failure gives one line with the domain and exception class, then still
            // reaches the finished callback below.
            TraceListener l = listener;
            if (current == round && l != null) {
                l.onTraceUpdated(domain + " " + e.getClass().getSimpleName());
            }
        }
        // e.g. a domain with two addresses gives two update lines and then one finish.
        TraceListener l = listener;
        if (current == round && l != null) {
            l.onTraceFinished();
        }
    }
}
