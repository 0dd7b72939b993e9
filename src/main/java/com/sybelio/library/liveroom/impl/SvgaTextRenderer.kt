/*
 * Draws text into an SVGA animation by building a StaticLayout with the given color resource, size
 * and paint, and binding it to the named key of the dynamic entity. The color is resolved against
 * LiveRoomLibraryConfig.getActivity(), which must be non-null here.
 */
package com.sybelio.library.liveroom.impl

import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import androidx.core.content.ContextCompat

import com.opensource.svgaplayer.SVGADynamicEntity
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig

object SvgaTextRenderer {
    fun applyText(dynamicEntity: SVGADynamicEntity,
                  text: String,
                  textSize: Float,
                  colorId:Int,
                  forKey: String) {
        val textPaint = TextPaint()
        textPaint.color = ContextCompat.getColor(LiveRoomLibraryConfig.getActivity()!!, colorId)
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.LEFT
        // The layout width is 0, the alignment is ALIGN_CENTER, the spacing multiplier and extra
        // are 0, and includepad is true.
        val staticLayout = StaticLayout(
                text,
                0, text.length,
                textPaint, 0, Layout.Alignment.ALIGN_CENTER,
                0f, 0f, true
        )
        dynamicEntity.setDynamicText(staticLayout, forKey)
    }
}
