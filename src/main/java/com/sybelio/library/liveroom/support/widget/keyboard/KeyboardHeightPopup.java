/*
 * Measures the soft keyboard height by showing an invisible popup over the activity's content view
 * that is zero pixels wide and full height, with its window set to resize for the input method.
 * Each global layout of the popup's container runs handleGlobalLayout. That method refreshes the
 * tallest bottom edge seen so far through updateFullHeight, compares it with the current visible
 * frame bottom, and passes the gap to onKeyboardHeightChanged. onKeyboardHeightChanged remembers
 * the last height and forwards only changes to the listener, as hidden for 100 or less and shown
 * above that. Callers construct the popup, set a listener, call show, and call release to stop.
 */
package com.sybelio.library.liveroom.support.widget.keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.RomUtil;
import com.sybelio.library.liveroom.common.utils.system.SystemUtil;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;

public class KeyboardHeightPopup extends PopupWindow {
    private View container;
    /**
     * Last height passed on to the listener. Starting at 0 means a first measured gap of 0 is
     * treated as unchanged and is not dispatched.
     */
    private int keyboardHeight = 0;
    /**
     * A value of -1 means not yet measured. updateFullHeight sets it only when width is not
     * smaller than height, and handleGlobalLayout stops early while it is 0 or less.
     */
    private int fullHeight = -1;
    private View contentView;
    private Activity activity;
    private KeyboardHeightListener listener;

    public KeyboardHeightPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        container = new LinearLayout(activity);
        container.setBackgroundColor(Color.TRANSPARENT);
        setContentView(container);
        // With SOFT_INPUT_ADJUST_RESIZE the popup's window shrinks when the keyboard opens, so the
        // bottom of its visible frame follows the top of the keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        contentView = activity.findViewById(android.R.id.content);
        // Without a content view the popup keeps its default size and no layout listener is
        // registered, so no heights are ever reported.
        if (isNull(contentView)) {
            return;
        }
        // A width of 0 keeps the popup from covering the content. MATCH_PARENT height lets the
        // frame bottom track the full screen height.
        setWidth(0);
        setHeight(LayoutParams.MATCH_PARENT);
        container.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (isNull(contentView)) {
                            return;
                        }
                        handleGlobalLayout();
                    }
                });
    }

    private int getOrientation() {
        if (isActivityUnavailable(activity)) {
            return 0;
        }
        return activity.getResources().getConfiguration().orientation;
    }

    private void handleGlobalLayout() {
        if (isActivityUnavailable(activity)) {
            return;
        }
        if (isNull(container)) {
            return;
        }

        //禁用键盘的情况下
        if (LiveRoomLibraryConfig.SESSION_CONFIG.isDisableKeyBoard()) {
            return;
        }

        // In portrait updateFullHeight returns early, so fullHeight stays -1 until a landscape
        // layout has been measured, and the check below then stops.
        updateFullHeight();


        if (fullHeight <= 0) {
            return;
        }

        Rect rect = new Rect();
        //获取root在窗体的可视区域
        container.getWindowVisibleDisplayFrame(rect);
        int bottom = rect.bottom;
        // Skips frames that are not laid out yet: a bottom of 0 or less, or a top at or below the
        // bottom.
        if (bottom <= 0) {
            return;
        }

        if (rect.top >= bottom) {
            return;
        }

        LiveLog.d("handleOnGlobalLayout y:" + fullHeight + " in rect: " + rect.left + " " + rect.top + " " + rect.right + " " + rect.bottom);

        // Example: fullHeight 1080 with the keyboard open and rect.bottom 480 gives 600, reported
        // as shown; with the keyboard closed, bottom 1080 gives 0, reported as hidden.
        int heightDifference = fullHeight - rect.bottom;
        onKeyboardHeightChanged(heightDifference);
    }

    public void show() {
        if (isActivityUnavailable(activity)) {
            return;
        }
        // The content view is looked up again because show can run later than the constructor,
        // when the layout may have changed.
        contentView = activity.findViewById(android.R.id.content);
        if (isNull(contentView)) {
            return;
        }
        if (isNull(contentView)) {
            return;
        }
        if (isActivityUnavailable(activity)) {
            return;
        }
        if (isShowing()) {
            return;
        }

        // showAtLocation needs the anchor to be attached to a window. When there is no token the
        // popup is not shown, and a later call to show can try again.
        if (contentView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void release() {
        // Clearing the activity makes later layout callbacks stop at isActivityUnavailable, and
        // clearing the listener stops any dispatch.
        listener = null;
        activity = null;
        dismiss();
    }

    /**
     * 更新全屏幕的高度
     */
    public boolean updateFullHeight() {
        int w = SystemUtil.getWidth(activity);
        int h = SystemUtil.getRealHeight(activity);
        //竖屏时不更新
        if (w < h) {
            return false;
        }
        LiveLog.d("handleOnGlobalLayout: " + fullHeight + " = " + h);
        // The first landscape measurement seeds the value from the real height. After that it only
        // grows to a larger visible bottom, so it holds the tallest frame seen.
        if (fullHeight == -1) {
            fullHeight = h;
        }
        Rect rect = new Rect();
        container.getWindowVisibleDisplayFrame(rect);
        LiveLog.d("handleOnGlobalLayout: " + h + "  ===? " + rect.bottom);
        //判断如果当前bottom大于fullHeight的情况下，fullheight由当前刷新
        if (rect.bottom > fullHeight) {
            fullHeight = rect.bottom;
        }

        LiveLog.d("handleOnGlobalLayout: " + fullHeight);

        return true;
    }

    public void setKeyboardListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    private void onKeyboardHeightChanged(int height) {
        // Gaps of 100 or less count as closed, so small differences between fullHeight and the
        // frame bottom are not reported as a keyboard. A height equal to the last one is logged
        // and dropped.
        if (height <= 100) {   /**收起打开keyboard*/
            if (keyboardHeight != height) {
                keyboardHeight = height;
                LiveLog.d("onKeyboardHeightChanged hide");
                dispatchKeyboardHeight(false, keyboardHeight);
            } else {
                LiveLog.d("onKeyboardHeightChanged igron hide");
            }
        } else {
            if (keyboardHeight != height) {
                keyboardHeight = height;
                LiveLog.d("onKeyboardHeightChanged show");
                dispatchKeyboardHeight(true, keyboardHeight);
            } else {
                LiveLog.d("onKeyboardHeightChanged igron show");
            }
        }
    }

    private void dispatchKeyboardHeight(boolean show, int keyboardHeight) {
        if (listener != null) {
            // When isPad, isEmui and hasNavigationBar all hold, the navigation bar height is taken
            // off before reporting; for example 700 with a bar of 48 is reported as 652.
            if (SystemUtil.isPad(activity) && RomUtil.isEmui() && SystemUtil.hasNavigationBar(activity)) {
                keyboardHeight -= SystemUtil.getNavigationBarHeight(activity);
            }
            listener.onHeightChanged(show, keyboardHeight);
        }
    }

    static public boolean isActivityUnavailable(Activity activity) {
        // Activity.isDestroyed exists only from API 17, hence the SDK check before calling it.
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    static public boolean isNull(View v) {
        return v == null;
    }

}
