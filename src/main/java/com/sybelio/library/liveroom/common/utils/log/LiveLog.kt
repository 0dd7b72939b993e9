/*
 * Logging front end that prefixes every tag with "LIVE(v" plus the version and sends output to
 * YrLogger. When both isProd() and isSupportProdDisableLog() hold, debug and info messages are
 * dropped and errors go to android.util.Log instead. enableLog gates all six log methods.
 * setVersion changes the prefix only for calls made after it.
 */
package com.sybelio.library.liveroom.common.utils.log

import android.util.Log
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig
import com.sybelio.logger.YrLogger

object LiveLog {
    private var enableLog = true
    /**
     * Used in the tag prefix until setVersion replaces it.
     */
    private var SDK_VERSION = "1.0.0"

    @JvmStatic
    fun d(tag: String, msg: String?) {
        if (enableLog) {
            // The empty branch silently drops debug output in production when disabling is
            // supported.
            if (LiveRoomLibraryConfig.isProd() && LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportProdDisableLog()) {
            } else {
                YrLogger.d("LIVE(v$SDK_VERSION)::$tag", msg)
            }
        }
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        if (enableLog) {
            if (LiveRoomLibraryConfig.isProd() && LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportProdDisableLog()) {
                // Log.e takes a non-null message, so null becomes an empty string.
                Log.e("LIVE(v$SDK_VERSION)::$tag", msg ?: "")
            } else {
                YrLogger.e("LIVE(v$SDK_VERSION)::$tag", msg)
            }
        }
    }

    @JvmStatic
    fun i(tag: String, msg: String?) {
        if (enableLog) {
            if (LiveRoomLibraryConfig.isProd() && LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportProdDisableLog()) {
            } else {
                YrLogger.i("LIVE(v$SDK_VERSION)::$tag", msg)
            }
        }
    }

    /**
     * The overloads without a tag use the bare prefix as the tag.
     */
    @JvmStatic
    fun d(msg: String?) {
        if (enableLog) {
            if (LiveRoomLibraryConfig.isProd() && LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportProdDisableLog()) {
            } else {
                YrLogger.d("LIVE(v$SDK_VERSION)", msg)
            }
        }
    }

    @JvmStatic
    fun e(msg: String?) {
        if (enableLog) {
            if (LiveRoomLibraryConfig.isProd() && LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportProdDisableLog()) {
                Log.e("LIVE(v$SDK_VERSION)", msg ?: "")
            } else {
                YrLogger.e("LIVE(v$SDK_VERSION)", msg)
            }
        }
    }

    @JvmStatic
    fun i(msg: String?) {
        if (enableLog) {
            if (LiveRoomLibraryConfig.isProd() && LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportProdDisableLog()) {
            } else {
                YrLogger.i("LIVE(v$SDK_VERSION)", msg)
            }
        }
    }

    @JvmStatic
    fun isEnableLog(): Boolean {
        // Side effect: in production with disabling supported, this clears enableLog, which then
        // stays false until setEnableLog(true) is called.
        if (LiveRoomLibraryConfig.isProd() && LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportProdDisableLog()) {
            enableLog = false
        }
        return enableLog
    }

    @JvmStatic
    fun setEnableLog(enableLog: Boolean) {
        // This is not checked against the production config, but d and i still run their own
        // production check.
        this.enableLog = enableLog
    }

    @JvmStatic
    fun setVersion(version: String) {
        SDK_VERSION = version
    }
}
