/*
 * This is the frame source for TextureShareRenderHelper. The helper passes itself to attch to
 * receive frames, detach stops them, and the helper reports conversion failures through
 * onTextureError and the first drawn view through onFirstFrame.
 */
package com.sybelio.library.liveroom.player.texture.adapter;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;

import com.sybelio.library.liveroom.player.texture.widget.TextureSurfaceView;

/**
 * 共享纹理渲染的播放源：attch 后经回调送帧，detach 后停止送帧
 */
public interface TexturePlayerAdapter {
    void attch(TexturePlayerAdapterCallback callback);

    void detach();

    void onTextureError(Exception exception);

    void onFirstFrame(TextureSurfaceView view);

    void onShareSurfaceTexture(SurfaceTexture texture);

    void onShareTexture(int[] textures, EGLContext context);
}
