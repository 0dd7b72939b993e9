/*
 * Contract through which an object reports whether its keyboard is disabled and can dismiss it.
 */
package com.sybelio.library.liveroom.impl.keyboard;

/**
 * 控制键盘的显隐性
 */
public interface DisableKeyBoardCallback {
    boolean isKeyBoardDisabled();

    void dismissKeyBoard();
}
