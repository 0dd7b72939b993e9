/*
 * Resolves a request's path against each cache directory in order and opens the first regular file
 * found. The canonical prefix check skips any path whose .. steps lead outside that directory.
 */
package com.sybelio.library.liveroom.support.widget.webkit.loader.cache

import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * 课件离线资源：按请求的路径在缓存目录中查找文件，先找到的目录优先
 */
object CacheResourceLoader {

    @JvmStatic
    fun load(uri: Uri?, vararg cacheDirs: String): InputStream? {
        val path = uri?.path ?: return null
        for (dir in cacheDirs) {
            val file = File(dir, path)
            if (file.isFile && file.canonicalPath.startsWith(File(dir).canonicalPath + File.separator)) {
                return FileInputStream(file)
            }
        }
        return null
    }
}
