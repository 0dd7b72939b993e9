/*
 * TextureShareRenderHelper implements this; the source pushes each frame's bytes together with the
 * frame's width and height.
 */
package com.sybelio.library.liveroom.player.texture.adapter;

/**
 * 播放源向共享纹理渲染送帧
 */
public interface TexturePlayerAdapterCallback {
    void onVideoSizeChange(int width, int height);

    void onFrameAvailable(byte[] data, int width, int height);
}
