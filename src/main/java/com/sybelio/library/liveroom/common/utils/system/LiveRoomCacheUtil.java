/*
 * Builds the liveroom directory path from the activity held by LiveRoomLibraryConfig. It returns
 * "" when there is no activity and does not create the directory itself.
 */
package com.sybelio.library.liveroom.common.utils.system;

import android.content.Context;

import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;

import java.io.File;

public class LiveRoomCacheUtil {

    /**
     * 直播间文件根目录：应用外部文件目录下的 liveroom，没有外部存储时用内部文件目录
     */
    public static String getFileRootDir() {
        Context context = LiveRoomLibraryConfig.getActivity();
        if (context == null) {
            return "";
        }
        // getExternalFilesDir returns null when shared storage is unavailable, hence the fallback.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, "liveroom").getAbsolutePath();
    }
}
