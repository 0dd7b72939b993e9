/*
 * Plain settings holder. Its first three fields read system properties each time an instance is
 * built, and decodeAppSign turns the text sign into bytes.
 */
package app.rtc;

import android.content.Context;

/**
 * Settings handed to RtcAdapterImpl and the engine it builds. engine, appId and appSign start from
 * the settings liveroom.rtc.engine, liveroom.rtc.app_id and liveroom.rtc.app_sign.
 */
public class RtcConfig {
    /**
     * 0 selects Zego; RtcAdapterImpl supports no other engine.
     */
    public int      engine         = Integer.getInteger("liveroom.rtc.engine", 0);
    /**
     * null when the property is unset, and likewise for appSign.
     */
    public String   appId          = System.getProperty("liveroom.rtc.app_id");
    public String   appSign        = System.getProperty("liveroom.rtc.app_sign");
    public String   userId         = null;
    public String   userName       = null;
    /**
     * Must be the application context.
     */
    public Context  context        = null;
    public String   logPath        = null;
    public String   soPath         = null;
    public int      logFileSize    = 0;
    public int      testEnv        = 0;
    public int      sdkMode        = 0;
    public boolean  hardwareEncode = false;
    public boolean  hardwareDecode = false;

    /**
     * The sign is configured as hex text, two digits a byte, written either as one run
     * ("0a1b...") or as a list ("0x0a,0x1b,..."); the engine takes the bytes. null stays null.
     */
    public static byte[] decodeAppSign(String appSign) {
        if (appSign == null) return null;
        // Strips 0x/0X prefixes, commas and whitespace, so "0x0a, 0x1b" becomes "0a1b" and then
        // {0x0a, 0x1b}, and "ff" gives (byte) -1. An odd trailing digit is dropped by length / 2,
        // and a non-hex pair throws NumberFormatException.
        String hex = appSign.replaceAll("0[xX]|[,\\s]", "");
        byte[] sign = new byte[hex.length() / 2];
        for (int i = 0; i < sign.length; i++) {
            sign[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return sign;
    }
}
