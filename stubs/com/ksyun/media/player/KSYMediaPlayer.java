// Plain stand-in for the KSY media player (com.ksyun.media.player.KSYMediaPlayer): opens the URL it is given, keeps position and speed by the clock (no decoding, no picture); events go to the main looper.
package com.ksyun.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

public class KSYMediaPlayer implements IMediaPlayer {
    private static final int TIMEOUT_MS = 5000;

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public KSYMediaPlayer build() {
            return new KSYMediaPlayer(context);
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private String url;
    private Surface surface;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private int scalingMode;
    private OnPreparedListener preparedListener;
    private OnInfoListener infoListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnSeekCompleteListener seekCompleteListener;

    /** Bumped by reset/release/setDataSource so a late prepare result is dropped. */
    private int generation;
    private boolean prepared;
    private boolean playing;
    private boolean renderingReported;
    private long duration;
    private int videoWidth;
    private int videoHeight;
    private float speed = 1f;
    private long basePosition;
    private long startedAt;
    private final Runnable completion = this::complete;

    private KSYMediaPlayer(Context context) {
        this.context = context;
    }

    public void setDataSource(String url) {
        reset();
        this.url = url;
    }

    /** Opens the source off the main thread; prepared or error follows on the main looper. */
    public void prepareAsync() {
        final String source = url;
        final int token = generation;
        // Unlike the real player, nothing is decoded here. Opening the source is the whole
        // preparation, so a reachable rtmp port, or a readable file with no MP4 boxes, still
        // counts as prepared.
        new Thread(() -> {
            long[] media = new long[3];
            int error = 0;
            try {
                open(source, media);
            } catch (IllegalArgumentException e) {
                error = MEDIA_ERROR_UNSUPPORTED;
            } catch (IOException e) {
                error = MEDIA_ERROR_IO;
            }
            final int extra = error;
            main.post(() -> {
                if (token != generation) return;
                if (extra != 0) {
                    if (errorListener != null) errorListener.onError(this, MEDIA_ERROR_UNKNOWN, extra);
                    return;
                }
                duration = media[0];
                videoWidth = (int) media[1];
                videoHeight = (int) media[2];
                prepared = true;
                if (preparedListener != null) preparedListener.onPrepared(this);
            });
        }, "ksy-prepare").start();
    }

    public void start() {
        if (!prepared || playing) return;
        if (duration > 0 && basePosition >= duration) basePosition = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        // Rendering start is reported on the first start after preparing, whether or not any
        // picture exists; the real player reports it once a first frame has been rendered.
        if (!renderingReported) {
            renderingReported = true;
            main.post(() -> {
                if (infoListener != null) infoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            });
        }
    }

    public void pause() {
        if (!playing) return;
        basePosition = getCurrentPosition();
        playing = false;
        main.removeCallbacks(completion);
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void reset() {
        stop();
        generation++;
        url = null;
        duration = 0;
        basePosition = 0;
        videoWidth = 0;
        videoHeight = 0;
        renderingReported = false;
    }

    public void release() {
        reset();
        surface = null;
    }

    /** Moves the position (kept within the duration when it is known); seek completion follows. */
    public void seekTo(long position) {
        if (!prepared) return;
        long to = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        basePosition = to;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        main.post(() -> {
            if (seekCompleteListener != null) seekCompleteListener.onSeekComplete(this);
        });
    }

    public long getCurrentPosition() {
        long position = basePosition;
        if (playing) position += (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return duration > 0 ? Math.min(position, duration) : position;
    }

    /** 0 for a live source or one whose length cannot be read. */
    public long getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setSpeed(float speed) {
        if (speed <= 0) return;
        basePosition = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
        scheduleCompletion();
    }

    public float getSpeed() {
        return speed;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * The surface is only kept and nothing is ever drawn on it, unlike the real player.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /**
     * The volumes are only stored and never applied, as no audio is produced here.
     */
    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    /**
     * The scaling mode is stored and has no effect here.
     */
    public void setVideoScalingMode(int mode) {
        scalingMode = mode;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    private void scheduleCompletion() {
        main.removeCallbacks(completion);
        if (playing && duration > 0) {
            main.postDelayed(completion, (long) Math.ceil((duration - getCurrentPosition()) / speed));
        }
    }

    private void complete() {
        basePosition = duration;
        playing = false;
        if (completionListener != null) completionListener.onCompletion(this);
    }

    /**
     * Opens the source: a file or an http(s) URL is read (an MP4 gives its duration and picture
     * size), an rtmp URL must accept a connection (a live source, no duration).
     */
    private static void open(String source, long[] media) throws IOException {
        if (source == null) throw new IllegalArgumentException("no data source");
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme() == null ? "file" : uri.getScheme();
        switch (scheme) {
            case "file":
                try (InputStream in = new FileInputStream(uri.getPath())) {
                    probeMp4(in, media);
                }
                break;
            case "http":
            case "https":
                HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                try {
                    if (connection.getResponseCode() / 100 != 2) throw new IOException("HTTP " + connection.getResponseCode());
                    probeMp4(connection.getInputStream(), media);
                } finally {
                    connection.disconnect();
                }
                break;
            case "rtmp":
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 1935), TIMEOUT_MS);
                }
                break;
            default:
                throw new IllegalArgumentException("unsupported source " + source);
        }
    }

    /** Walks the MP4 boxes to moov: mvhd gives the duration, a video trak's tkhd the size. */
    private static void probeMp4(InputStream stream, long[] media) throws IOException {
        DataInputStream in = new DataInputStream(stream);
        try {
            walk(in, Long.MAX_VALUE, media);
        } catch (EOFException e) {
            // not an MP4, or moov missing: no duration
        }
    }

    private static void walk(DataInputStream in, long length, long[] media) throws IOException {
        long read = 0;
        while (read + 8 <= length) {
            long size = in.readInt() & 0xffffffffL;
            String type = new String(new byte[]{in.readByte(), in.readByte(), in.readByte(), in.readByte()}, "ISO-8859-1");
            int header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            }
            if (size < header) return;
            long body = size - header;
            if (type.equals("moov") || type.equals("trak")) {
                walk(in, body, media);
                if (type.equals("moov")) return;
            } else if (type.equals("mvhd")) {
                int version = in.readUnsignedByte();
                in.skipBytes(3 + (version == 1 ? 16 : 8));
                long timescale = in.readInt() & 0xffffffffL;
                long units = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                media[0] = timescale > 0 ? units * 1000 / timescale : 0;
                skip(in, body - (version == 1 ? 32 : 20));
            } else if (type.equals("tkhd")) {
                int version = in.readUnsignedByte();
                int skipped = 3 + (version == 1 ? 32 : 20) + 52;
                in.skipBytes(skipped);
                long width = (in.readInt() & 0xffffffffL) >> 16;
                long height = (in.readInt() & 0xffffffffL) >> 16;
                if (width > 0 && height > 0) {
                    media[1] = width;
                    media[2] = height;
                }
                skip(in, body - 1 - skipped - 8);
            } else {
                skip(in, body);
            }
            read += size;
        }
    }

    private static void skip(DataInputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() < 0) throw new EOFException();
                skipped = 1;
            }
            count -= skipped;
        }
    }
}
