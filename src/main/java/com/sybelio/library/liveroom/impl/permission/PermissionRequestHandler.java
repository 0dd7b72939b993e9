/*
 * Contract for showing a rationale or issuing a system request for a PermissionRequestType;
 * PermissionRequester implements it.
 */
package com.sybelio.library.liveroom.impl.permission;

public interface PermissionRequestHandler {

    void showRationale(PermissionRequestType requestType);

    void requestPermission(PermissionRequestType requestType);
}
