/*
 * Draws the bitmaps given to renderFrame directly onto the TextureView's canvas. It can crop to
 * clipBounds, then scales to fit or to fill, centres the result and paints it over
 * backgroundColor. The newest frame is kept in lastFrame even when it cannot be drawn, so
 * getLastFrame returns it whatever the surface state.
 */
package com.sybelio.library.liveroom.player.texture.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.TextureView;

/**
 * 视频纹理界面：显示整帧或帧中的一块（分屏），按缩放模式画入界面，并保留最后一帧
 */
public class TextureSurfaceView extends TextureView {
    /**
     * 1 等比完整显示，2 等比铺满裁剪
     */
    private int scalingMode = 1;
    private Rect clipBounds;
    private boolean surfaceAvailable = true;
    private Bitmap lastFrame;
    private int backgroundColor = Color.BLACK;

    public TextureSurfaceView(Context context) {
        super(context);
    }

    /**
     * TextureView 不显示背景：底色画在帧下
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setVideoScalingMode(int mode) {
        scalingMode = mode;
    }

    /**
     * 只显示帧中 (x, y) 起宽 width 高 height 的区域
     */
    public void displayInClipBounds(int x, int y, int width, int height) {
        clipBounds = new Rect(x, y, x + width, y + height);
    }

    public void setSurfaceAvailable(boolean surfaceAvailable) {
        this.surfaceAvailable = surfaceAvailable;
    }

    public Bitmap getLastFrame() {
        return lastFrame;
    }

    /**
     * 画一帧；界面不可用或没有画布时只保留该帧
     */
    public void renderFrame(Bitmap frame) {
        lastFrame = frame;
        // Drawing needs both the caller's surfaceAvailable flag and TextureView's own surface.
        if (!surfaceAvailable || !isAvailable()) {
            return;
        }
        Canvas canvas = lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            // clipBounds is given in frame pixels, and the scales below map that region onto the
            // view.
            Rect src = clipBounds != null ? clipBounds : new Rect(0, 0, frame.getWidth(), frame.getHeight());
            float scaleX = (float) getWidth() / src.width();
            float scaleY = (float) getHeight() / src.height();
            // Mode 2 fills and crops, and any other value fits. For example, a 1280x720 source in
            // a 640x640 view gives scales of 0.5 and about 0.889: fit draws 640x360 at top 140,
            // and fill draws about 1138x640 at left -249.
            float scale = scalingMode == 2 ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            float width = src.width() * scale;
            float height = src.height() * scale;
            float left = (getWidth() - width) / 2;
            float top = (getHeight() - height) / 2;
            canvas.drawColor(backgroundColor);
            canvas.drawBitmap(frame, src, new RectF(left, top, left + width, top + height), null);
        } finally {
            // This runs whenever the canvas was locked, so the canvas is posted back even if
            // drawing throws.
            unlockCanvasAndPost(canvas);
        }
    }
}
