/*
 * Image span that draws its drawable vertically centred in the line's top-to-bottom box.
 */
package com.sybelio.library.liveroom.support.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val b = drawable
        // Example: top 0, bottom 40 and a drawable bounds bottom of 20 give (40 - 0 - 20) / 2 + 0
        // = 10.
        val transY = (bottom - top - b.bounds.bottom) / 2 + top
        canvas.save()
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }
}
