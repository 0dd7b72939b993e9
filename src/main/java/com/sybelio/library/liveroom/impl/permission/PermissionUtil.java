/*
 * Entry points an Activity uses to check, request and handle the result of a
 * PermissionRequestType. requestPermission reports onPermissionGranted at once when every
 * permission is already held, and otherwise asks the system. The Activity then forwards its
 * onRequestPermissionsResult here; on success this calls back, and on denial it shows the settings
 * dialog. Callbacks reach the Activity only when it implements PermissionResultListener.
 */
package com.sybelio.library.liveroom.impl.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.sybelio.library.liveroom.common.utils.system.SystemUtil;

public class PermissionUtil {
    public static boolean hasPermissions(Activity activity, String... permissions) {
        if(SystemUtil.isActivityInviladate(activity)){
            return false;
        }
        return PermissionChecker2.hasAllPermissions(activity, permissions);
    }

    public static boolean hasPermission(Activity activity, PermissionRequestType requestType) {
        if(SystemUtil.isActivityInviladate(activity)){
            return false;
        }
        return hasPermissions(activity, requestType.getPermission());
    }

    public static void requestPermission(final Activity activity, PermissionRequestType requestType) {
        if(SystemUtil.isActivityInviladate(activity)){
            return;
        }

        // 已经有申请的权限的，直接返回
        if (hasPermission(activity, requestType)) {
            if (activity instanceof PermissionResultListener) {
                ((PermissionResultListener) activity).onPermissionGranted(requestType);
            }
        } else {
            // 之前拒绝过权限（没有勾选“不再提示”），再次申请权限
            // 其余情况直接申请权限
            if (PermissionChecker2.shouldShowRationale(activity, requestType.getPermission())) {
                PermissionRequester permissionRequester = new PermissionRequester(activity);
                permissionRequester.requestPermission(requestType);
            } else {
                ActivityCompat.requestPermissions(activity, requestType.getPermission(), requestType.getRequestCode());
            }
        }
    }

    /**
     * Call this from the Activity's own onRequestPermissionsResult; the permission names are not
     * needed, because the type is recovered from the code.
     */
    public static void onRequestPermissionsResult(Activity host, int requestCode, int[] grantResults) {
        PermissionRequestType requestType = PermissionRequestType.fromRequestCode(requestCode);

        if (requestType == null) {
            return;
        }

        // An empty grantResults array counts as denied, so it also leads to the settings dialog.
        if (PermissionChecker2.allGranted(grantResults)) {
            if (host instanceof PermissionResultListener) {
                ((PermissionResultListener) host).onPermissionGranted(requestType);
            }
        } else {
            // 权限被拒绝，弹框引导用户去设置中开启对应权限
            PermissionRequester.showRationaleDialog(host, requestType);
        }
    }

}
