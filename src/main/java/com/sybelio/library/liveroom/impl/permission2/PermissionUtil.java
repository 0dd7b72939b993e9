/*
 * Checks a permission for the current process by passing its own pid, uid and package name to
 * PermissionChecker, returning PermissionChecker's int result.
 */
package com.sybelio.library.liveroom.impl.permission2;

import android.content.Context;
import android.os.Process;

import androidx.core.content.PermissionChecker;

public class PermissionUtil {

    public static int checkPermission(Context context, String permission) {
        return PermissionChecker.checkPermission(context, permission, Process.myPid(),
                Process.myUid(), context.getPackageName());
    }
}
