package com.sybelio.library.liveroom.support.widget.keyboard;

/**
 * Callback contract for keyboard show or hide events, with the height in pixels.
 */
public interface KeyboardHeightListener {
    /**
     * 当键盘弹出或者收起时候回调
     *
     * @param show   true代表键盘弹出
     * @param height 当前keyboard高度
     */
    void onHeightChanged(boolean show, int height);
}
