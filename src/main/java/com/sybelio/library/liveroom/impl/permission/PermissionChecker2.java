/*
 * Static permission checks used before and after runtime permission requests. hasAllPermissions
 * walks a permission list and fails on the first missing one. It routes permissions accepted by
 * PermissionUtils.needsAudioCheck through that class, and sends the rest through a minimum-API
 * table and a check that treats exceptions as denial. allGranted interprets the grant-result array
 * from a request callback, and the shouldShowRationale overloads ask an Activity or a
 * Fragment-backed host whether any permission needs an explanation.
 */
package com.sybelio.library.liveroom.impl.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.sybelio.library.liveroom.collection.LiveSimpleArrayMap;
import com.sybelio.library.liveroom.impl.permission2.PermissionUtil;
import com.sybelio.library.liveroom.support.permission.PermissionUtils;
import com.sybelio.library.liveroom.support.app.FragmentHost;

/**
 * 作用：封装各种权限的检测
 */
public final class PermissionChecker2 {

    /**
     * 存放的是每个权限，升到多少版本的系统时需检测的缓存
     */
    private static final LiveSimpleArrayMap<String, Integer> permissionVersions =
            new LiveSimpleArrayMap<String, Integer>(4);

    static {
        // Keys are permission names and values are API levels; needsRuntimeCheck checks any
        // permission missing from the table on every SDK level.
        permissionVersions.put(Manifest.permission.READ_EXTERNAL_STORAGE, 16);
        permissionVersions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 16);
        permissionVersions.put(Manifest.permission.CAMERA, 23);
        permissionVersions.put(Manifest.permission.RECORD_AUDIO, 23);
    }

    private PermissionChecker2() {
    }

    /**
     * 把一个权限整理成 “android.permission.权限”格式的字符串
     */
    private static String buildPermissionKey(String permission) {
        return buildPermissionPath("permission", permission);
    }

    /**
     * 该权限是否需要运行时检测
     * @param permission 要检测的权限
     * @return 权限未缓存的话需检测 / 当前系统版本不低于缓存的版本时需检测
     */
    private static boolean needsRuntimeCheck(String permission) {
        Integer api = permissionVersions.get(permission);
        // Example: CAMERA maps to 23, so on SDK_INT 22 no check runs and the permission counts as
        // held, while on 23 or above it is checked; an unlisted permission gets null and is
        // checked.
        return api==null || Build.VERSION.SDK_INT >= api;
    }

    /**
     * 返回 "android.{type}.{value}" 格式
     */
    private static String buildPermissionPath(String type, String value) {
        return joinPath("android", type, value);
    }

    public static String joinPath(String a, String b, String c) {
        // Plain dot-joining with string concatenation: joinPath("android", "permission", "CAMERA")
        // yields "android.permission.CAMERA", and a null part appears as "null".
        return a + "." + b + "." + c;
    }

    /**
     * 全部为true
     */
    public static boolean allGranted(int... ints) {
        // An empty result array yields false, so a callback with no entries is treated as a
        // denial.
        if (ints.length == 0) {
            return false;
        }

        for (int v : ints) {
            if (v != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * 判断所有权限集合是否有权限
     */
    public static boolean hasAllPermissions(Context ctx, String... permissions) {

        // An empty permission list skips the loop and returns true, the opposite of allGranted's
        // rule for an empty array.
        for (String permission : permissions) {


            // Permissions taking this branch bypass the minimum-API table below.
            if (permission != null && PermissionUtils.needsAudioCheck(permission)) {
                // A special permission is checked with its own method; later permissions
                // in the array are still checked.
                if (!PermissionUtils.checkPermission(ctx, permission)) {
                    return false;
                }
                continue;
            }

            //该权限需要运行时检测时
            if (needsRuntimeCheck(permission)) {
                //如果当前系统权限就是没有权限时，直接就是没有权限
                if (!isPermissionGranted(ctx, permission)) {
                   return false;
                }
            }
        }
        return true;
    }

    private static boolean isPermissionGranted(Context ctx, String permission) {
        // Starts as false so that a thrown exception leaves the answer as not granted.
        boolean isGranted = false;

        try {
            // Any RuntimeException, such as a SecurityException, is swallowed, so
            // hasAllPermissions returns false instead of propagating it.
            isGranted = PermissionUtil.checkPermission(ctx, permission)
                    == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException ignored) {

        }

        return isGranted;
    }

    /**
     * 判断所有权限集合是否有一个需要解释
     */
    public static boolean shouldShowRationale(Activity host, String... ps) {
        // Returns true at the first permission that needs a rationale; an empty array returns
        // false.
        for (String p : ps) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(host, p)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 同上
     */
    public static boolean shouldShowRationale(FragmentHost host, String... ps) {
        for (String p : ps) {
            // Precondition: host must be an androidx Fragment, because it is cast; any other
            // FragmentHost throws ClassCastException here.
            if (((Fragment) host).shouldShowRequestPermissionRationale(p)) {
                return true;
            }
        }

        return false;
    }

}
