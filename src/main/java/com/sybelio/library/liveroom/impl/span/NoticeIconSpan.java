/*
 * ImageSpan that draws a drawable resource inline in text, with no behaviour of its own.
 */
package com.sybelio.library.liveroom.impl.span;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * The notice icon at the head of a notice text.
 */
public class NoticeIconSpan extends ImageSpan {

    public NoticeIconSpan(Context context, int resId) {
        super(context, resId);
    }
}
