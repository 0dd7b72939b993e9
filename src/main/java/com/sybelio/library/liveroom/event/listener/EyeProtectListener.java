/*
 * Message 70016 calls on or off according to the eye-protection setting.
 */
package com.sybelio.library.liveroom.event.listener;

public interface EyeProtectListener extends LiveListener {
    void onEyeProtectOn();

    void onEyeProtectOff();
}
