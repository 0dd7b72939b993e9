/*
 * Probes the camera permission by opening the default camera, writing its parameters back and
 * starting a preview. Success means granted. If any step throws, the answer is true only when the
 * device lacks the camera feature, so a missing camera is not counted as denied.
 */
package com.sybelio.library.liveroom.support.permission

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera

internal class CameraTest(private val mContext: Context) : PermissionTest {

    override fun test(): Boolean {
        var cameraDevice: Camera? = null
        var cameraTested = false
        try {
            cameraDevice = Camera.open()
            val cameraPara = cameraDevice!!.parameters
            cameraDevice.parameters = cameraPara
            cameraDevice.setPreviewCallback(previewCallback)
            cameraDevice.startPreview()
            cameraTested = true
        } catch (ignore: Throwable) {
            // ignore
        } finally {
            // Only a fully started camera is released here; one that opened but failed later is
            // released in the second finally.
            if (cameraTested) {
                cameraDevice!!.stopPreview()
                cameraDevice.setPreviewCallback(null)
                cameraDevice.release()
            }
        }

        if (cameraTested) {
            return true
        }

        // The camera could not be used: only a device that has a camera counts as denied
        try {
            return !mContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        } finally {
            if (cameraDevice != null) {
                cameraDevice!!.stopPreview()
                cameraDevice.setPreviewCallback(null)
                cameraDevice.release()
            }
        }
    }

    companion object {
        /**
         * A no-op callback, attached only so that a preview can be started with a callback set.
         */
        private val previewCallback =
            android.hardware.Camera.PreviewCallback { _, _ -> }
    }
}
