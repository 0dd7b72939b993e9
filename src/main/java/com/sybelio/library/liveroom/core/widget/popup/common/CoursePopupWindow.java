/*
 * A PopupWindow subclass whose constructor only forwards the context; all behaviour comes from the
 * platform class.
 */
package com.sybelio.library.liveroom.core.widget.popup.common;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Popup shown over the course screens.
 */
public class CoursePopupWindow extends PopupWindow {

    public CoursePopupWindow(Context context) {
        super(context);
    }
}
