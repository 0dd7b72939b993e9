/*
 * Two render modes; YQTextureView makes several views only for GLES.
 */
package com.sybelio.library.liveroom.player;

/**
 * 视频界面渲染类型：GLES 为自研共享纹理渲染（可分屏），INNER 为播放器直接渲染到单个界面
 */
public enum YQTextureRenderType {
    GLES, INNER
}
