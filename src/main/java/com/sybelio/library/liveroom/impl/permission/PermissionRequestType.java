/*
 * Enumerates each place where permissions are requested, pairing a numeric request code with a
 * permission group from PermissionNames. The code is passed to ActivityCompat.requestPermissions
 * and startActivityForResult. fromRequestCode maps the code that comes back in
 * onRequestPermissionsResult to its constant, so PermissionUtil can notify the listener or show
 * the settings dialog. Both fields are mutable on the process-wide enum constants, so a setter
 * call changes that constant for every later caller.
 */
package com.sybelio.library.liveroom.impl.permission;

import android.Manifest;

public enum PermissionRequestType {

    /**
     * The codes run consecutively from 10010 to 10030, one per constant. They must stay unique and
     * match the literals in fromRequestCode.
     */
    ALL_IN_ACTIVITY_CREATE(10010, PermissionNames.allPermissions),

    ALL_IN_ACTIVITY_RESUME(10011, PermissionNames.storagePermissions),

    ALL_IN_ACCEPT_STAGE(10012, PermissionNames.allPermissions),

    ALL_IN_FOURCE_STAGE(10013, PermissionNames.allPermissions),


    CAMERA_IN_ANLY(10014, PermissionNames.cameraPermissions),

    AUDIO_IN_ANLY(10015, PermissionNames.audioPermissions),

    FILE_IN_ANLY(10016, PermissionNames.storagePermissions),

    FILE_IN_ACTIVITY_CREATE(10017, PermissionNames.storagePermissions),

    FILE_IN_ACTIVITY_RESUME(10018, PermissionNames.storagePermissions),

    AUDIO_IN_VOICE_READ(10019, PermissionNames.audioPermissions),

    AUDIO_IN_VOICE_SCORE(10020, PermissionNames.audioPermissions),

    ALL_IN_SMALL_CLASS_STAGE(10021, PermissionNames.audioCameraPermissions),

    ALL_IN_SMALL_CLASS_CAMERA_STAGE(10022, PermissionNames.cameraPermissions),

    ALL_IN_SMALL_CLASS_STAGE_JOIN_CHECK(10023, PermissionNames.audioCameraPermissions),

    ALL_IN_SMALL_CLASS_STAGE_JOIN_CAMERA_CHECK(10024, PermissionNames.cameraPermissions),

    ALL_IN_SMALL_CLASS_STAGE_CHECK(10025, PermissionNames.audioCameraPermissions),

    ALL_IN_SMALL_CLASS_STAGE_CAMERA_CHECK(10026, PermissionNames.cameraPermissions),

    AUDIO_IN_VOICE_SPEEACH_RECOGNIZER(10027, PermissionNames.audioPermissions),

    ALL_IN_SMALL_STOVE_CLASS_CHECK(10028, PermissionNames.allPermissions),

    ALL_SMALL_STOVE_FORCE_CHECK(10029, PermissionNames.allPermissions),

    ALL_SMALL_STOVE_FORCE_AUDIO_CHECK(10030, PermissionNames.audioPermissions);


    private int requestCode;

    private String[] permission;

    PermissionRequestType(int requestCode, String[] permission) {
        this.requestCode = requestCode;
        this.permission = permission;
    }

    /**
     * fromRequestCode matches fixed literals, not this field, so after this call the new code maps
     * back to null or to another constant.
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Scans the current permission array; a null array, or one without CAMERA, yields false.
     * Example: ALL_IN_ACTIVITY_RESUME holds only storage permissions, so it returns false.
     */
    public boolean hasCameraPermission() {
        if (permission != null) {
            for (String per : permission) {
                if (Manifest.permission.CAMERA.equals(per)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any code outside 10010–10030, such as one from an unrelated request, returns null;
     * onRequestPermissionsResult treats null as not its own and returns.
     */
    public static PermissionRequestType fromRequestCode(int code) {
        switch (code) {
            case 10010:
                return ALL_IN_ACTIVITY_CREATE;
            case 10011:
                return ALL_IN_ACTIVITY_RESUME;
            case 10012:
                return ALL_IN_ACCEPT_STAGE;
            case 10013:
                return ALL_IN_FOURCE_STAGE;
            case 10014:
                    return CAMERA_IN_ANLY;
            case 10015:
                    return AUDIO_IN_ANLY;
            case 10016:
                    return FILE_IN_ANLY;
            case 10017:
                return FILE_IN_ACTIVITY_CREATE;
            case 10018:
                return FILE_IN_ACTIVITY_RESUME;
            case 10019:
                return AUDIO_IN_VOICE_READ;
            case 10020:
                return AUDIO_IN_VOICE_SCORE;
            case 10021:
                return ALL_IN_SMALL_CLASS_STAGE;
            case 10022:
                return ALL_IN_SMALL_CLASS_CAMERA_STAGE;
            case 10023:
                return ALL_IN_SMALL_CLASS_STAGE_JOIN_CHECK;
            case 10024:
                return ALL_IN_SMALL_CLASS_STAGE_JOIN_CAMERA_CHECK;
            case 10025:
                return ALL_IN_SMALL_CLASS_STAGE_CHECK;
            case 10026:
                return ALL_IN_SMALL_CLASS_STAGE_CAMERA_CHECK;
            case 10027:
                return AUDIO_IN_VOICE_SPEEACH_RECOGNIZER;
            case 10028:
                return ALL_IN_SMALL_STOVE_CLASS_CHECK;
            case 10029:
                return ALL_SMALL_STOVE_FORCE_CHECK;
            case 10030:
                return ALL_SMALL_STOVE_FORCE_AUDIO_CHECK;
        }

        return null;
    }

    /**
     * Returns the stored array itself, not a copy, so callers see and can alter the group's
     * elements.
     */
    public String[] getPermission() {
        return permission;
    }

    /**
     * The new array applies to this constant for the rest of the process; hasCameraPermission,
     * PermissionUtil and PermissionRequester all read it.
     */
    public void setPermission(String[] permission) {
        this.permission = permission;
    }
}
