/*
 * Compares SystemUtil.SYS_EMUI with SystemUtil.getSystem() by equals.
 */
package com.sybelio.library.liveroom.common.utils.system;

public class RomUtil {

    /**
     * 是否华为 EMUI 系统
     */
    public static boolean isEmui() {
        return SystemUtil.SYS_EMUI.equals(SystemUtil.getSystem());
    }
}
