/*
 * Picks a probe by permission name and runs it. Unknown permissions and anything thrown, including
 * from a probe, give false.
 */
package com.sybelio.library.liveroom.support.permission

import android.Manifest
import android.content.Context
import android.os.Build

object PermissionUtils {

    @JvmStatic
    fun checkPermission(context: Context, permission: String): Boolean {
        try {
            // Only these four permissions have probes; any other name yields null and falls
            // through to false.
            val permissionTest: PermissionTest? = when (permission) {
                Manifest.permission.READ_EXTERNAL_STORAGE -> StorageReadTest()
                Manifest.permission.CAMERA -> CameraTest(context)
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> StorageWriteTest()
                Manifest.permission.RECORD_AUDIO -> RecordAudioTest(context)
                else -> null
            }

            if (permissionTest != null) {
                return permissionTest.test()
            }
        } catch (ignore: Throwable) {
            // ignore
        }

        return false
    }

    @JvmStatic
    fun needsAudioCheck(permission: String): Boolean {
        // True only up to API 23 and only for RECORD_AUDIO.
        return Build.VERSION.SDK_INT <= 23 && Manifest.permission.RECORD_AUDIO == permission
    }
}
