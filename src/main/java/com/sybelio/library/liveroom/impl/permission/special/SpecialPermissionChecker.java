package com.sybelio.library.liveroom.impl.permission.special;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Permissions granted in the system settings rather than at run time: drawing over other apps and
 * changing system settings.
 */
public class SpecialPermissionChecker {

    public static boolean isSpecialPermission(String permission) {
        return Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                || Manifest.permission.WRITE_SETTINGS.equals(permission);
    }

    public static boolean checkSpecialPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Settings.canDrawOverlays(context);
        }
        return Settings.System.canWrite(context);
    }
}
