/*
 * Probes write access by creating or deleting a marker file in the Android directory at the root
 * of mounted external storage. An IOException from createNewFile propagates, and checkPermission
 * turns it into false.
 */
package com.sybelio.library.liveroom.support.permission

import android.os.Environment
import android.text.TextUtils
import java.io.File

internal class StorageWriteTest : PermissionTest {

    override fun test(): Boolean {
        if (TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
            val path = Environment.getExternalStorageDirectory()
            if (path.exists()) {
                val androidDir = File(path, "Android")
                // A plain file in the way is removed, then the directory must exist
                if (androidDir.exists() && androidDir.isFile && !androidDir.delete()
                    || !androidDir.exists() && !androidDir.mkdirs()) {
                    return false
                }

                val testFile = File(androidDir, "ANDROID.PERMISSION.TEST")
                // The probe toggles the marker, deleting it if present and creating it if absent,
                // so each run performs a write. The result is whether that one operation
                // succeeded.
                if (testFile.exists()) {
                    return testFile.delete()
                } else {
                    return testFile.createNewFile()
                }
            }
        }

        // Unmounted storage or a missing root reports true, as the read probe does.
        return true
    }
}
