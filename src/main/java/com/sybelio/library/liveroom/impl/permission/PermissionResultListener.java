/*
 * Implemented by an Activity to learn whether a PermissionRequestType ended granted or denied.
 */
package com.sybelio.library.liveroom.impl.permission;

public interface PermissionResultListener {

    void onPermissionGranted(PermissionRequestType requestType);

    void onPermissionDenied(PermissionRequestType requestType);
}
