/*
 * A process-wide static loader for playback thumbnails. A single-thread executor runs every
 * download and cell lookup one after another, off the main thread. Downloaded sheets are cached in
 * a map keyed by the full URL. startLoading queues downloads ahead of time so that later
 * getImageAt lookups hit the cache. getImageAt turns a time into a cell index and walks the sheets
 * in order to find it. reset swaps in a new executor and empties the cache.
 */
package com.sybelio.library.liveroom.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.entity.playback.model.ThumbnailSprite;
import com.sybelio.network.HttpManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 回放缩略图：image_info 的每张图（host + path[i]）按 cell_width x cell_height 切成格子，从左到右、
 * 从上到下每格一帧，第 n 格是 start_time + n * interval 秒的画面。图片下载一次后缓存，结果在主线程回调
 */
public class PlaybackImageLoader {

    public interface ImageCallback {
        /**
         * @param bitmap 该秒所在格子的图，没有时为 null
         * @param time   请求的秒数
         */
        void onResult(Bitmap bitmap, long time);
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The cache key is host + path. Access is guarded by the map's own monitor rather than the
     * class lock, because loadSheet runs on the executor thread. Failed loads are never stored, so
     * they are retried on the next request.
     */
    private static final Map<String, Bitmap> sheets = new HashMap<>();
    /**
     * This field is not final because reset replaces it.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 预先下载全部缩略图
     */
    public static synchronized void startLoading(final ThumbnailSprite sprite) {
        // path must not be null. An empty list does nothing.
        if (sprite == null || sprite.path.isEmpty()) {
            return;
        }
        // A null host is treated as empty, so each path is used as the whole URL.
        final String host = sprite.host == null ? "" : sprite.host;
        for (final String path : sprite.path) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    loadSheet(host + path);
                }
            });
        }
    }

    public static synchronized void getImageAt(ThumbnailSprite sprite, final long seconds, final ImageCallback callback) {
        if (callback == null) {
            return;
        }
        // Invalid input and times before startTime are answered straight away on the calling
        // thread, not posted to the main thread like the normal result.
        if (sprite == null || sprite.interval <= 0 || sprite.cellWidth <= 0 || sprite.cellHeight <= 0
                || sprite.path.isEmpty() || seconds < sprite.startTime) {
            callback.onResult(null, seconds);
            return;
        }
        final String host = sprite.host == null ? "" : sprite.host;
        final String[] paths = sprite.path.toArray(new String[0]);
        // Integer division picks the cell. For example, with startTime 10, interval 5 and seconds
        // 23, index = 13 / 5 = 2.
        final long index = (seconds - sprite.startTime) / sprite.interval;
        final int cellWidth = sprite.cellWidth;
        final int cellHeight = sprite.cellHeight;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap cell = null;
                long first = 0;
                // first counts the cells in the sheets already passed. For example, a 2000x1000
                // sheet with 200x100 cells holds 10 x 10 = 100 cells, so index 130 falls in the
                // second sheet at n = 30. That is column 0, row 3, which is x 0, y 300.
                for (String path : paths) {
                    Bitmap sheet = loadSheet(host + path);
                    if (sheet == null) {
                        // A missing sheet ends the search, because the cell offsets of the later
                        // sheets depend on this sheet's cell count.
                        break;
                    }
                    int columns = sheet.getWidth() / cellWidth;
                    int rows = sheet.getHeight() / cellHeight;
                    // A sheet narrower or shorter than one cell gives 0 columns or rows and is
                    // skipped, so n % columns is never reached with 0. An index past every sheet
                    // leaves cell null.
                    if (index < first + (long) columns * rows) {
                        int n = (int) (index - first);
                        cell = Bitmap.createBitmap(sheet, n % columns * cellWidth, n / columns * cellHeight, cellWidth, cellHeight);
                        break;
                    }
                    first += (long) columns * rows;
                }
                final Bitmap result = cell;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result, seconds);
                    }
                });
            }
        });
    }

    /**
     * 丢掉缓存的图和未完成的下载
     */
    public static synchronized void reset() {
        // shutdownNow discards the queued tasks, so the callbacks of getImageAt requests still
        // waiting in the queue are never called.
        executor.shutdownNow();
        executor = Executors.newSingleThreadExecutor();
        synchronized (sheets) {
            sheets.clear();
        }
    }

    /**
     * All calls come from executor tasks. The lock is held only around map access, never during
     * the download.
     */
    private static Bitmap loadSheet(String url) {
        synchronized (sheets) {
            if (sheets.containsKey(url)) {
                return sheets.get(url);
            }
        }
        Bitmap sheet = null;
        try (Response response = HttpManager.execute(new Request.Builder().url(url))) {
            if (response.isSuccessful() && response.body() != null) {
                byte[] bytes = response.body().bytes();
                sheet = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        } catch (Exception e) {
            // Any exception yields null and is logged at debug level. A non-success response also
            // yields null without logging. In both cases nothing is cached.
            LiveLog.d("PlaybackImageLoader", "load " + url + " failed: " + e);
        }
        if (sheet != null) {
            synchronized (sheets) {
                sheets.put(url, sheet);
            }
        }
        return sheet;
    }
}
