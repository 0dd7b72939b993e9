/*
 * Shows the permission-denied dialog and issues permission requests for an Activity.
 * showRationaleDialog builds a description through PermissionNames and shows a non-cancelable
 * dialog. Its negative button reports onPermissionDenied when the Activity implements
 * PermissionResultListener. Its positive button goes through SettingsClickListener and
 * SettingsRunnable to openAppSettings. The instance methods act on a weakly held Activity and
 * return early when SystemUtil reports it invalid.
 */
package com.sybelio.library.liveroom.impl.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import com.sybelio.library.liveroom.common.utils.system.SystemUtil;

import java.lang.ref.WeakReference;

public class PermissionRequester implements PermissionRequestHandler {

    /**
     * Weak, so a requester does not keep a finished Activity reachable; each method re-reads it
     * and checks it before use.
     */
    private final WeakReference<Activity> activityRef;

    public PermissionRequester(Activity host) {
        this.activityRef = new WeakReference<Activity>(host);
    }

    static void openAppSettings(Activity activity, PermissionRequestType requestType) {
        if (SystemUtil.isActivityInviladate(activity)) {
            return;
        }

        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: scheme limits the details screen to this app; a package named a.b yields
        // "package:a.b".
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        // Starting for a result with the type's request code lets the Activity recognise the
        // return from settings by the same code as the permission request.
        activity.startActivityForResult(intent, requestType.getRequestCode());
    }

    public static void showRationaleDialog(final Activity activity, final PermissionRequestType requestType) {
        String permissionDescript = PermissionNames.describePermissions(requestType.getPermission());
        showPermissionMessageDialog(activity, requestType, permissionDescript);
    }

    public static void showPermissionMessageDialog(final Activity activity, final PermissionRequestType requestType, String permissionDescript) {
        // Precondition: callers pass a live Activity, because this static path shows the dialog
        // without a validity check.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("您的" + permissionDescript + "功能被禁用。开启请点击 \"去设置\"-\"权限\"-打开所需权限。");

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Checked again at click time, because the Activity may have finished while the
                // dialog was open.
                if (SystemUtil.isActivityInviladate(activity)) {
                    return;
                }

                // 通知activity本次权限被拒绝
                if (activity instanceof PermissionResultListener) {
                    ((PermissionResultListener) activity).onPermissionDenied(requestType);
                }
            }
        });
        builder.setPositiveButton("去设置", new SettingsClickListener(activity, requestType));

        // Back presses and outside touches cannot dismiss the dialog, so the user must pick a
        // button; only the negative button produces a denial callback.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void showRationale(final PermissionRequestType requestType) {
        final Activity activity = activityRef.get();
        if (SystemUtil.isActivityInviladate(activity)) {
            return;
        }

        showRationaleDialog(activity, requestType);
    }

    @Override
    public void requestPermission(final PermissionRequestType requestType) {
        final Activity activity = activityRef.get();
        if (SystemUtil.isActivityInviladate(activity)) {
            return;
        }

        // Unlike PermissionUtil.requestPermission, this skips the already-granted check and asks
        // the system directly.
        ActivityCompat.requestPermissions(activity, requestType.getPermission(), requestType.getRequestCode());
    }

}
