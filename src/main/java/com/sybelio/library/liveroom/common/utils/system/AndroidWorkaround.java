/*
 * Reads the platform's own boolean resource config_showNavigationBar by name.
 */
package com.sybelio.library.liveroom.common.utils.system;

import android.content.Context;
import android.content.res.Resources;

public class AndroidWorkaround {

    /**
     * 设备是否有虚拟导航栏，读系统的 config_showNavigationBar
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no such resource exists, so those devices report false
        // instead of failing in getBoolean.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }
}
