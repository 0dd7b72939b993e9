/*
 * Checks PlaybackImageLoader.getImageAt, which maps a playback second to one cell of a thumbnail
 * sprite sheet. The first test writes two sheets of two 4x4 cells and serves them through
 * HttpStandIn. It expects the bitmap of the matching cell, together with the requested second, to
 * be handed back on the main thread. The second test expects a null bitmap, delivered at once, for
 * a second that comes before start_time.
 */
package com.sybelio.library.liveroom.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.sybelio.library.liveroom.entity.playback.model.ThumbnailSprite;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import standin.HttpStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaybackImageLoaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A sheet of two 4x4 cells side by side. */
    private static void sheet(File file, int left, int right) throws Exception {
        // Cells are laid out left to right: x 0..3 take the left colour and x 4..7 the right.
        BufferedImage image = new BufferedImage(8, 4, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 4; y++) {
                image.setRGB(x, y, x < 4 ? left : right);
            }
        }
        ImageIO.write(image, "png", file);
    }

    @Test
    public void aSecondGetsTheCellOfItsIntervalAcrossTheSheets() throws Exception {
        File course = tmp.newFolder("course");
        sheet(new File(course, "s0.png"), Color.RED, Color.GREEN);
        sheet(new File(course, "s1.png"), Color.BLUE, Color.WHITE);
        try (HttpStandIn server = HttpStandIn.start(course, tmp.newFolder("up"), 0)) {
            ThumbnailSprite sprite = new ThumbnailSprite();
            sprite.readJson(new JSONObject().put("host", server.baseUrl())
                    .put("path", new JSONArray().put("/s0.png").put("/s1.png"))
                    .put("interval", 10).put("start_time", 5).put("cell_width", 4).put("cell_height", 4));
            // Capacity 1 holds the single callback result; add would throw if a second result
            // came.
            BlockingQueue<Object[]> results = new ArrayBlockingQueue<>(1);

            // (28 - 5) / 10 = cell 2: the first cell of the second sheet
            PlaybackImageLoader.getImageAt(sprite, 28, (bitmap, time) -> results.add(new Object[]{bitmap, time}));
            Object[] result = null;
            // Up to 500 rounds, each idling the main looper and then waiting up to 20 ms, about
            // ten seconds in all.
            for (int i = 0; i < 500 && result == null; i++) {
                shadowOf(Looper.getMainLooper()).idle(); // the result comes on the main thread
                result = results.poll(20, TimeUnit.MILLISECONDS);
            }

            assertEquals(28L, result[1]);
            Bitmap cell = (Bitmap) result[0];
            assertEquals(4, cell.getWidth());
            // With two 4-wide cells per 8-wide sheet, index 2 is column 0 of s1.png, whose pixels
            // are BLUE.
            assertEquals(Color.BLUE, cell.getPixel(1, 1));
        }
    }

    @Test
    public void aSecondBeforeTheStartHasNoImage() {
        ThumbnailSprite sprite = new ThumbnailSprite();
        sprite.path.add("/s0.png");
        sprite.interval = 10;
        sprite.startTime = 5;
        sprite.cellWidth = sprite.cellHeight = 4;
        final Object[] result = new Object[2];

        // 3 - 5 is negative, so no cell applies; the callback runs before getImageAt returns,
        // since result is read without any idling.
        PlaybackImageLoader.getImageAt(sprite, 3, (bitmap, time) -> {
            result[0] = bitmap;
            result[1] = time;
        });

        assertNull(result[0]);
        assertEquals(3L, result[1]);
    }
}
