/*
 * Probes read access to external storage. When storage is mounted and its root exists, both its
 * last-modified time and its listing must be readable; in every other case the probe reports true.
 */
package com.sybelio.library.liveroom.support.permission

import android.os.Environment
import android.text.TextUtils

internal class StorageReadTest : PermissionTest {

    override fun test(): Boolean {
        if (TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
            val path = Environment.getExternalStorageDirectory()
            if (path.exists()) {
                val lastModify = path.lastModified()
                val files = path.list()

                // A time of zero or less, or a null listing, means reading failed.
                return !(lastModify <= 0 || files == null)
            }
        }

        return true
    }
}
