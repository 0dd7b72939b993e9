package com.sybelio.library.liveroom.glx.webrtc.base

/**
 * Implementations should handle a null path and data, since both are nullable.
 */
interface ISnapshotListener{

    /**
     * 捕获截屏
     *
     * @param success true：成功；false：失败
     * @param path    保存截图路径
     */
    fun onSnapshotTaken(success: Boolean, path: String?, data: ByteArray?)
}
