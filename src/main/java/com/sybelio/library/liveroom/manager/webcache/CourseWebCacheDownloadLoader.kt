/*
 * Builds one path string per key, in input order, as root/webcache/key; zero keys give an empty
 * array, and no directory is created.
 */
package com.sybelio.library.liveroom.manager.webcache

import com.sybelio.library.liveroom.common.utils.system.LiveRoomCacheUtil

/**
 * 课件离线包的存放目录
 */
object CourseWebCacheDownloadLoader {

    private const val CACHE_DIR_NAME = "webcache"

    /**
     * 每个 key 一个目录：{直播间文件根目录}/webcache/{key}
     */
    @JvmStatic
    fun getSaveDir(vararg subKeys: String): Array<String> {
        return Array(subKeys.size) { "${LiveRoomCacheUtil.getFileRootDir()}/$CACHE_DIR_NAME/${subKeys[it]}" }
    }
}
