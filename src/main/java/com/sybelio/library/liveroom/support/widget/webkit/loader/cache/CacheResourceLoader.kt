package com.sybelio.library.liveroom.support.widget.webkit.loader.cache

import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * Serves a courseware request from the offline package: the file at the request's path under the
 * first cache directory that holds it.
 */
object CacheResourceLoader {

    @JvmStatic
    fun load(uri: Uri?, vararg cacheDirs: String): InputStream? {
        val path = uri?.path?.trimStart('/')
        if (path.isNullOrEmpty()) {
            return null
        }
        for (dir in cacheDirs) {
            val file = File(dir, path)
            if (file.isFile) {
                return FileInputStream(file)
            }
        }
        return null
    }
}
