package com.sybelio.library.liveroom.utils2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(b: Drawable) : ImageSpan(b) {

    // override the draw to facilitate vertical centering
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int, end: Int,
        x: Float,
        top: Int, y: Int, bottom: Int,
        paint: Paint
    ) {
        // get the corresponding drawable to the span, i.e scaled or not.
        val b = drawable
        // keep a reference to the current paint's font metrics.
        val fm = paint.fontMetricsInt
        // Middle of the text line: baseline y plus (descent + ascent), split by 2.
        // Then subtract half the drawable's bound and a further 5px offset.
        val transY = (y + y + fm.descent + fm.ascent) / 2 -
                b!!.bounds.bottom / 2 - 5
        // save the canvas in stack
        canvas.save()
        // translate to x and the centered Y coordinate.
        canvas.translate(x, transY.toFloat())
        // draw the image, translated to the correct X and Y coordinates
        b.draw(canvas)
        // remove the last transforms from the stack.
        canvas.restore()
    }


}
