/*
 * Lends SVGA playback bitmaps from Glide's bitmap pool of the current activity and tracks live
 * SvgaBuilder instances. initCache registers the file cache loader and installs the pool-backed
 * source. releaseCache undoes both, stops async loads and calls onDestroy on every tracked
 * builder, so it pairs with a prior initCache. Adding, removing and releasing builders all lock on
 * lock around the shared list.
 */
package com.sybelio.library.liveroom.support.svga

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGABitmapSource
import com.sybelio.library.liveroom.common.utils.system.SystemUtil
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig
import com.sybelio.library.liveroom.impl.file.FileCacheLoader

/**
 * svga 需要初始化bitmap 缓存的接口
 */
object SvgaCacheLoader {

    private val builders = ArrayList<SvgaBuilder>()

    private val lock = Any()


    /**
     * 添加builder
     */
    @JvmStatic
    fun addBuilder(builder: SvgaBuilder) {
        synchronized(lock) {
            // Duplicates are ignored, so a builder is tracked once however often it is added.
            if (builders.contains(builder).not()) {
                builders.add(builder)
            }
        }

    }

    @JvmStatic
    fun initCache() {
        FileCacheLoader.getDefault().register()
        SVGABitmapSource.init(object : SVGABitmapSource.CacheSourceLoader {
            override fun get(width: Int, height: Int, config: Bitmap.Config?): Bitmap? {
                val activity = LiveRoomLibraryConfig.getActivity()
                // With no valid activity there is no pool to use, so null is returned and the SVGA
                // library gets no pooled bitmap.
                if (SystemUtil.isActivityInviladate(activity)) {
                    return null
                }
                val glide = Glide.get(activity!!)
                return glide.bitmapPool.get(width, height, config)
            }

            override fun put(bitmap: Bitmap?) {
                bitmap?.let {
                    val activity = LiveRoomLibraryConfig.getActivity()
                    if (SystemUtil.isActivityInviladate(activity)) {
                        return
                    }
                    val glide = Glide.get(activity!!)
                    glide.bitmapPool.put(it)
                }
            }

            override fun recycle(bitmap: Bitmap?) {
            }

        })

    }

    @JvmStatic
    fun releaseCache() {
        FileCacheLoader.getDefault().unregister()
        //释放引用，降低内存泄露
        SVGABitmapSource.init(null)
        stopAllAsyncLoad()
        synchronized(lock) {
        if (builders.size >= 1) {
            // Walks from the last index down, so if onDestroy removes its builder from this list
            // the indices not yet visited stay valid.
            var index = builders.size - 1
            while (index >= 0) {
                builders[index].onDestroy()
                index--
            }
        }
        }
    }

    /**
     * 移除一个builder关联
     */
    @JvmStatic
    fun removeBuilder(builder: SvgaBuilder) {
        synchronized(lock) {
            builders.remove(builder)
        }

    }

    fun stopAllAsyncLoad() {
        FileCacheLoader.stopAllLoad()
    }

    // 从缓存里获取图片
    fun getBitmapFromUrl(url: String?): Bitmap? {
        if (url == null) {
            return null
        }
        // A URL with no cached file yields null rather than a download, and decodeFile returns
        // null for a file it cannot decode.
        val localPath = FileCacheLoader.getCacheFilePath(url)
        return if (localPath != null) {
            BitmapFactory.decodeFile(localPath)
        } else null
    }
}
