// Stands in for the maker's com.sybelio.manager.DeviceInfoManager: device id, name and Android version.
package com.sybelio.manager;

import android.os.Build;

import com.sybelio.utils.DeviceIdentification;

public final class DeviceInfoManager {

    private DeviceInfoManager() {
    }

    public static DeviceInfo getDeviceInfo() {
        return new DeviceInfo(DeviceIdentification.getDeviceUniqueID(),
                Build.MANUFACTURER + " " + Build.MODEL, Build.VERSION.RELEASE);
    }

    public static class DeviceInfo {
        private final String deviceId;
        private final String deviceName;
        private final String androidVersion;

        DeviceInfo(String deviceId, String deviceName, String androidVersion) {
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.androidVersion = androidVersion;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getAndroidVersion() {
            return androidVersion;
        }
    }
}
