/*
 * Converts each I420 frame from the TexturePlayerAdapter into one ARGB bitmap on the thread that
 * delivers it, then posts a draw of that same bitmap to every generated view on the main thread.
 * Callers set the adapter with playerAdapter, call textureAll to register this helper as the
 * adapter's callback, and call untextureAll to stop frames; releaseAll forgets both views and
 * adapter. Each textureAll re-arms firstFrame. onFirstFrame then fires once, with the first
 * generated view, after a frame has been drawn while at least one view exists.
 */
package com.sybelio.library.liveroom.player.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.sybelio.library.liveroom.player.texture.adapter.TexturePlayerAdapter;
import com.sybelio.library.liveroom.player.texture.adapter.TexturePlayerAdapterCallback;
import com.sybelio.library.liveroom.player.texture.support.TextureType;
import com.sybelio.library.liveroom.player.texture.widget.TextureSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一路视频共享给多个纹理界面：播放源送来的 I420 帧转成位图后画到每个界面（三分屏时各显示一块）
 */
public class TextureShareRenderHelper implements TexturePlayerAdapterCallback {
    private final Context context;
    private final TextureType textureType;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<TextureSurfaceView> views = new ArrayList<>();
    private TexturePlayerAdapter adapter;
    private boolean firstFrame = true;

    public TextureShareRenderHelper(Context context, TextureType textureType) {
        this.context = context;
        this.textureType = textureType;
    }

    public void playerAdapter(TexturePlayerAdapter adapter) {
        this.adapter = adapter;
    }

    public TextureSurfaceView generateTextureView() {
        TextureSurfaceView view = new TextureSurfaceView(context);
        // Views are kept in creation order, so the first one created is the view passed to
        // onFirstFrame.
        views.add(view);
        return view;
    }

    /**
     * 开始接收播放源的帧
     */
    public void textureAll() {
        if (adapter != null) {
            firstFrame = true;
            adapter.attch(this);
        }
    }

    /**
     * 停止接收帧
     */
    public void untextureAll() {
        if (adapter != null) {
            adapter.detach();
        }
    }

    public void releaseAll() {
        views.clear();
        adapter = null;
    }

    @Override
    public void onVideoSizeChange(int width, int height) {
    }

    @Override
    public void onFrameAvailable(byte[] data, int width, int height) {
        final Bitmap frame;
        try {
            // Input that cannot be converted, such as too few bytes for the size or a zero or
            // negative size, throws here; the frame is dropped and reported to the adapter, so the
            // exception does not reach the adapter's caller.
            frame = Bitmap.createBitmap(i420ToArgb(data, width, height), width, height, Bitmap.Config.ARGB_8888);
        } catch (RuntimeException e) {
            if (adapter != null) {
                adapter.onTextureError(e);
            }
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                // The loop runs over a copy, so views added during drawing do not disturb it.
                for (TextureSurfaceView view : new ArrayList<>(views)) {
                    view.renderFrame(frame);
                }
                // If no view exists yet, firstFrame stays set and the next frame drawn with a view
                // reports it.
                if (firstFrame && adapter != null && !views.isEmpty()) {
                    firstFrame = false;
                    adapter.onFirstFrame(views.get(0));
                }
            }
        });
    }

    private static int[] i420ToArgb(byte[] data, int width, int height) {
        int[] argb = new int[width * height];
        int frameSize = width * height;
        // The planes follow one another: Y has width*height bytes, then U and V each have
        // chromaWidth columns and half the height rounded up. For example, at 5x3 frameSize is 15
        // and chromaWidth is 3, so U starts at 15 and V at 15+3*2=21, and 27 bytes are read in
        // all.
        int chromaWidth = (width + 1) / 2;
        int uOffset = frameSize;
        int vOffset = frameSize + chromaWidth * ((height + 1) / 2);
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int y = (data[j * width + i] & 0xff) - 16;
                // Each 2x2 block shares one chroma sample; pixel (4, 2) in the 5x3 example reads
                // chroma index 1*3+2=5.
                int chroma = (j / 2) * chromaWidth + i / 2;
                int u = (data[uOffset + chroma] & 0xff) - 128;
                int v = (data[vOffset + chroma] & 0xff) - 128;
                // The math is fixed point with 10 fraction bits, since >> 10 divides by 1024, and
                // luma below 16 is treated as 16. For example, Y 235 with U and V of 128 gives c =
                // 1192*219 = 261048, and 261048 >> 10 = 254 for every channel.
                int c = 1192 * Math.max(y, 0);
                int r = clamp((c + 1634 * v) >> 10);
                int g = clamp((c - 833 * v - 400 * u) >> 10);
                int b = clamp((c + 2066 * u) >> 10);
                // Alpha is forced opaque, and each channel is already clamped to 0..255, so the
                // shifted fields never overlap.
                argb[j * width + i] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return argb;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
