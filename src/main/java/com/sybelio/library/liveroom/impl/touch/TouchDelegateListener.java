/*
 * Touch listener that consumes every event it gets while holding an earlier listener, so
 * TouchSupport can put it over a view and later restore the held one.
 */
package com.sybelio.library.liveroom.impl.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * TouchDelegateListener
 */
public class TouchDelegateListener implements View.OnTouchListener {
    public View.OnTouchListener getDelegate() {
        return delegate;
    }

    public void setDelegate(View.OnTouchListener delegate) {
        this.delegate = delegate;
    }

    private View.OnTouchListener delegate;

    /**
     * 始终消费事件，不转发给被存储的原始监听
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
