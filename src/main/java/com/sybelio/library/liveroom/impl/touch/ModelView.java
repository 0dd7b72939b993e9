package com.sybelio.library.liveroom.impl.touch;

/**
 * ModelView
 *
 * @desc 如果是模态界面，继承此接口，并根据实际情况判断是否可点击
 */
public interface ModelView {
    /**
     * 是否可以点击
     *
     * @return
     */
    boolean isTouchable();

    /**
     * 刷新触摸态
     */
    void refreshTouchState();
}
