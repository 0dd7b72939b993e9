/*
 * Static helpers that add or remove a callback's entry in the session config's disable-keyboard
 * records, keyed by the callback's hashCode; a null callback is ignored.
 */
package com.sybelio.library.liveroom.impl.keyboard;

import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;

/**
 * 控制键盘显隐性的工具类
 */
public class KeyBoardUtil {
    public static void enableKeyBoard(DisableKeyBoardCallback callback) {
        if (callback == null) {
            return;
        }
        LiveRoomLibraryConfig.SESSION_CONFIG.removeDisableKeyBoard(callback.hashCode());
    }

    public static void toggleKeyBoard(DisableKeyBoardCallback callback) {
        if (callback == null) {
            return;
        }
        // The callback's own report decides the direction: when it says disabled, its key is
        // removed, otherwise its key is added.
        if (callback.isKeyBoardDisabled()) {
            LiveRoomLibraryConfig.SESSION_CONFIG.removeDisableKeyBoard(callback.hashCode());
        } else {
            LiveRoomLibraryConfig.SESSION_CONFIG.addDisableKeyBoard(callback.hashCode());
        }
    }

}
