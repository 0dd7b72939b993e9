/*
 * Mutable holder for environment facts. env is read from the liveroom.env property when an
 * instance is built and falls back to prod, SDK_VERSION stays empty until setSekVersion, and the
 * WebRTC flag can only be switched off.
 */
package com.sybelio.library.liveroom.common.utils.config;

/**
 * 运行环境：线上/测试（设置 liveroom.env，默认 prod）、sdk 版本、设备能力
 */
public class LiveRoomEnvConfig {
    public static final String ENV_PROD = "prod";
    public static final String ENV_TEST = "test";

    public String env = System.getProperty("liveroom.env", ENV_PROD);
    public String SDK_VERSION = "";
    // 客户端类型和设备类型，随协议帧发送
    public int appType = 1;
    public int deviceType = 2;
    public int version = 0;
    private boolean envSupportWebRtc = true;
    private boolean envSupportCamera = true;

    public void setSekVersion(String sdkVersion) {
        SDK_VERSION = sdkVersion;
    }

    public boolean isEnvSupportWebRtc() {
        return envSupportWebRtc;
    }

    /**
     * RTC 引擎不可用时关闭
     */
    public void disableEnvSupportWebRtc() {
        // No method here turns it back on; only a new instance starts true again.
        envSupportWebRtc = false;
    }

    public boolean isEnvSupportCamera() {
        return envSupportCamera;
    }
}
