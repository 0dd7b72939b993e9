/*
 * A single-value enum, so YUV is the only format a caller can pass.
 */
package com.sybelio.library.liveroom.player.texture.support;

/**
 * 共享纹理渲染接收的帧格式：YUV 为 I420 字节帧
 */
public enum TextureType {
    YUV
}
