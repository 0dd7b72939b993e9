/*
 * Holds the three service addresses derived from the HTTP host. updateUrls either fills all of
 * them or, when there is no host, clears all of them, so they are never half set.
 */
package com.sybelio.library.liveroom.course.config

import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig

/**
 * 课堂的服务地址和屏幕尺寸状态。地址都由 HTTP 服务地址拼出（课程数据的 http_host 或设置
 * liveroom.http_host，见 LiveRoomLibraryConfig.getHttpHost），代码里不写死：
 * 回放配置 {host}/playback/config，回放播放 {host}/playback/play，直播流 {host}/live/{liveId}，
 * 上传 {logical_short_base_url}/i/logical/upload-file
 */
class RoomStateObserver {

    @JvmField
    var playUrl: String? = null

    @JvmField
    var playbackUrl: String? = null

    @JvmField
    var streamPrefix: String? = null

    /**
     * 上传文件接口的路径，拼在服务端下发的 logical_short_base_url 之后
     */
    fun uploadPath(): String {
        return "/i/logical/upload-file"
    }

    /**
     * 清掉记录的横屏尺寸，下一次设置尺寸时一定重新计算布局
     */
    fun resetScreenSize() {
        // Zero marks the size as unknown.
        LiveRoomLibraryConfig.SESSION_CONFIG.COURSE_LAYOUT_DATA.landscapeScreenWidth = 0
        LiveRoomLibraryConfig.SESSION_CONFIG.COURSE_LAYOUT_DATA.landscapeScreenHeight = 0
    }

    /**
     * 按课程数据和设置生成服务地址，进房初始化后调用
     */
    fun updateUrls() {
        // Trailing slashes are trimmed so the joins never double them. For example, host h/
        // becomes h, which gives h/playback/config and the stream prefix h/live/, and a liveId is
        // appended directly to that prefix.
        val host = LiveRoomLibraryConfig.getHttpHost()?.trimEnd('/')
        if (host.isNullOrEmpty()) {
            release()
            return
        }
        playbackUrl = "$host/playback/config"
        playUrl = "$host/playback/play"
        streamPrefix = "$host/live/"
    }

    fun release() {
        playUrl = null
        playbackUrl = null
        streamPrefix = null
    }
}
