// Plain stand-in for the KSY player's com.ksyun.media.player.misc.KSYProbeMediaInfo: probes a stream's head over HTTP.
package com.ksyun.media.player.misc;

import com.sybelio.network.HttpManager;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads the first bytes of the stream and tells the container from them: FLV (its header flags
 * and onMetaData data rates), MP4 (its ftyp box, and the media headers of a moov box at the start)
 * or an HLS playlist (its BANDWIDTH and CODECS). What the head does not show stays 0.
 */
public class KSYProbeMediaInfo {

    public enum MediaFormat { UNKNOWN, FLV, MP4, HLS }

    private static final int HEAD_BYTES = 64 * 1024;
    private static final Pattern BANDWIDTH = Pattern.compile("BANDWIDTH=(\\d+)");

    private MediaFormat mediaFormat = MediaFormat.UNKNOWN;
    private int mediaBitrate;
    private int videoStreamCount;
    private int audioStreamCount;

    /** Returns false when the stream could not be read in timeoutSec. */
    public boolean probeMediaInfo(String url, int timeoutSec, HashMap<String, String> headers, boolean fastProbe) {
        mediaFormat = MediaFormat.UNKNOWN;
        mediaBitrate = videoStreamCount = audioStreamCount = 0;
        byte[] head;
        try {
            Request.Builder request = new Request.Builder().url(url);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    request.header(header.getKey(), header.getValue());
                }
            }
            try (Response response = HttpManager.getClient().newBuilder().callTimeout(timeoutSec, TimeUnit.SECONDS)
                    .build().newCall(request.build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return false;
                }
                head = readHead(response.body().byteStream());
            }
        } catch (Exception e) {
            return false;
        }
        String text = new String(head, StandardCharsets.ISO_8859_1);
        if (head.length >= 9 && text.startsWith("FLV")) {
            mediaFormat = MediaFormat.FLV;
            videoStreamCount = (head[4] & 0x01) != 0 ? 1 : 0;
            audioStreamCount = (head[4] & 0x04) != 0 ? 1 : 0;
            mediaBitrate = (int) ((amfNumber(head, text, "videodatarate") + amfNumber(head, text, "audiodatarate")) * 1000);
        } else if (head.length >= 8 && "ftyp".equals(text.substring(4, 8))) {
            mediaFormat = MediaFormat.MP4;
            videoStreamCount = count(text, "vmhd");
            audioStreamCount = count(text, "smhd");
        } else if (text.startsWith("#EXTM3U")) {
            mediaFormat = MediaFormat.HLS;
            Matcher m = BANDWIDTH.matcher(text);
            while (m.find()) {
                mediaBitrate = Math.max(mediaBitrate, Integer.parseInt(m.group(1)));
            }
            videoStreamCount = text.contains("avc1") || text.contains("hvc1") || text.contains("hev1") ? 1 : 0;
            audioStreamCount = text.contains("mp4a") ? 1 : 0;
        }
        return true;
    }

    private static byte[] readHead(InputStream in) throws java.io.IOException {
        byte[] buffer = new byte[HEAD_BYTES];
        int total = 0;
        int n;
        while (total < buffer.length && (n = in.read(buffer, total, buffer.length - total)) != -1) {
            total += n;
        }
        byte[] head = new byte[total];
        System.arraycopy(buffer, 0, head, 0, total);
        return head;
    }

    /** An AMF0 number that follows name in the onMetaData tag (marker 0, then 8 bytes), or 0. */
    private static double amfNumber(byte[] head, String text, String name) {
        int at = text.indexOf(name);
        int value = at + name.length();
        if (at < 0 || value + 9 > head.length || head[value] != 0) {
            return 0;
        }
        return ByteBuffer.wrap(head, value + 1, 8).getDouble();
    }

    private static int count(String text, String box) {
        int n = 0;
        for (int i = text.indexOf(box); i >= 0; i = text.indexOf(box, i + 1)) {
            n++;
        }
        return n;
    }

    public MediaFormat getMediaFormat() {
        return mediaFormat;
    }

    public int getMediaBitrate() {
        return mediaBitrate;
    }

    public int getVideoStreamCount() {
        return videoStreamCount;
    }

    public int getAudioStreamCount() {
        return audioStreamCount;
    }
}
