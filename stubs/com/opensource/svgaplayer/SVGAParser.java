// Plain stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAParser: reads a .svga file's movie header.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoReader;
import com.sybelio.network.HttpManager;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads the file off the calling thread and completes on the main thread with the movie's view
 * box, frame rate and frame count: from the zlib-packed protobuf of SVGA 2, or the zip (with
 * movie.binary or movie.spec) of SVGA 1. A file that can't be read or has no frames gives onError.
 */
public class SVGAParser {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "SVGAParser");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context;
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private interface Source {
        byte[] read() throws IOException;
    }

    public void decodeFromAssets(final String name, ParseCompletion callback) {
        decode(() -> {
            try (InputStream in = context.getAssets().open(name)) {
                return readAll(in);
            }
        }, callback);
    }

    /**
     * Downloads the file on every call; unlike SVGAPlayer, which keeps fetched files in a cache
     * keyed by the URL and decodes from it next time, nothing is cached here.
     */
    public void decodeFromURL(final URL url, ParseCompletion callback) {
        decode(() -> {
            try (Response response = HttpManager.execute(new Request.Builder().url(url))) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                return response.body().bytes();
            }
        }, callback);
    }

    private void decode(final Source source, final ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            SVGAVideoEntity entity = null;
            try {
                entity = parse(source.read());
            } catch (Exception ignored) {
            }
            final SVGAVideoEntity result = entity;
            mainHandler.post(() -> {
                if (callback == null) {
                    return;
                }
                if (result != null) {
                    callback.onComplete(result);
                } else {
                    callback.onError();
                }
            });
        });
    }

    private static SVGAVideoEntity parse(byte[] data) throws Exception {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if ("movie.binary".equals(entry.getName())) {
                        return parseMovie(readAll(zip));
                    }
                    if ("movie.spec".equals(entry.getName())) {
                        JSONObject movie = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8))
                                .getJSONObject("movie");
                        JSONObject viewBox = movie.optJSONObject("viewBox");
                        return entity(viewBox == null ? 0 : (float) viewBox.optDouble("width", 0),
                                viewBox == null ? 0 : (float) viewBox.optDouble("height", 0),
                                movie.optInt("fps"), movie.optInt("frames"));
                    }
                }
            }
            return null;
        }
        return parseMovie(readAll(new InflaterInputStream(new ByteArrayInputStream(data))));
    }

    /** MovieEntity.params (field 2): viewBoxWidth 1, viewBoxHeight 2, fps 3, frames 4. */
    private static SVGAVideoEntity parseMovie(byte[] movieEntity) throws IOException {
        float width = 0;
        float height = 0;
        int fps = 0;
        int frames = 0;
        ProtoReader reader = new ProtoReader(new okio.Buffer().write(movieEntity));
        long movieToken = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            // Every field but params is skipped, so unlike SVGAPlayer the entity carries no
            // images, sprites or audio.
            if (tag != 2 || reader.peekFieldEncoding() != FieldEncoding.LENGTH_DELIMITED) {
                reader.skip();
                continue;
            }
            long paramsToken = reader.beginMessage();
            for (int field; (field = reader.nextTag()) != -1; ) {
                if (field == 1) {
                    width = Float.intBitsToFloat(reader.readFixed32());
                } else if (field == 2) {
                    height = Float.intBitsToFloat(reader.readFixed32());
                } else if (field == 3) {
                    fps = reader.readVarint32();
                } else if (field == 4) {
                    frames = reader.readVarint32();
                } else {
                    reader.skip();
                }
            }
            reader.endMessageAndGetUnknownFields(paramsToken);
        }
        reader.endMessageAndGetUnknownFields(movieToken);
        return entity(width, height, fps, frames);
    }

    private static SVGAVideoEntity entity(float width, float height, int fps, int frames) {
        return frames > 0 ? new SVGAVideoEntity(width, height, fps, frames) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
