package com.sybelio.library.liveroom.manager.webcache

import com.sybelio.utils.ContextProvider
import java.io.File

/**
 * Where the courseware's offline packages are kept: one directory per key under the app's cache.
 */
object CourseWebCacheDownloadLoader {

    private const val CACHE_DIR_NAME = "liveroom_web_cache"

    @JvmStatic
    fun getSaveDir(vararg subKeys: String): Array<String> {
        val root = File(ContextProvider.getApplicationContext().cacheDir, CACHE_DIR_NAME)
        return subKeys.map { File(root, it).path }.toTypedArray()
    }
}
