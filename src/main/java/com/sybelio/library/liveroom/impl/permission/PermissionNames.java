/*
 * Groups of Android permission names that PermissionRequestType uses, plus describePermissions.
 * That method turns a group into the Chinese phrase inserted into the permission dialog that
 * PermissionRequester builds.
 */
package com.sybelio.library.liveroom.impl.permission;

import android.Manifest;

import com.sybelio.library.liveroom.common.utils.system.StringUtil;

import java.util.Arrays;
import java.util.List;

public class PermissionNames {

    /**
     * These arrays are shared by reference with PermissionRequestType constants, so changing an
     * element changes every type built on that array.
     */
    public static final String[] allPermissions = new String[]{Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    public static final String[] audioPermissions = new String[]{Manifest.permission.RECORD_AUDIO};

    public static final String[] audioCameraPermissions = new String[]{Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA};

    public static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final String[] cameraPermissions = new String[] { Manifest.permission.CAMERA };

    public static String describePermissions(String[] permissions) {
        List<String> list = Arrays.asList(permissions);
        String permissionStr = "";

        // The phrase order is fixed, whatever the array order: storage, then camera, then
        // microphone, joined with 、. Either storage permission adds the storage phrase once.
        // Example: {RECORD_AUDIO, CAMERA} gives "照相机权限、麦克风权限".
        if (list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || list.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissionStr += "SD卡读写权限";
        }

        if (list.contains(Manifest.permission.CAMERA)) {
            if (permissionStr.length() > 0) {
                permissionStr += "、";
            }
            permissionStr += "照相机权限";
        }

        if (list.contains(Manifest.permission.RECORD_AUDIO)) {
            if (permissionStr.length() > 0) {
                permissionStr += "、";
            }
            permissionStr += "麦克风权限";
        }

        // An array holding none of the four known permissions, including an empty array, falls
        // back to the generic phrase.
        if (StringUtil.isEmpty(permissionStr)) {
            permissionStr = "手机权限";
        }

        return permissionStr;
    }

}
