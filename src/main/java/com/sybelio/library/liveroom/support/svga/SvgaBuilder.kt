/*
 * Collects per-key replacements for an SVGA animation in one SVGADynamicEntity, then plays the
 * animation in an SVGAImageView. The replacements are text laid out as a StaticLayout, bitmaps and
 * hidden flags. into asks the shared SVGAParserUtil to decode the named asset. On success it wraps
 * the decoded item and this same dynamic entity in an SVGADrawable. The builder registers itself
 * with SvgaCacheLoader in into and unregisters in onDestroy, which runs after a decode error or
 * when the animation finishes. Each setter returns the builder so calls can be chained.
 */
package com.sybelio.library.liveroom.support.svga

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sybelio.library.liveroom.common.utils.log.LiveLog

class SvgaBuilder(
        private val context: Context?,
        private val svga:     String?
) {
    /**
     * Read only when decoding completes, then written to the decoded video item.
     */
    var speed: Float = 1f

    /**
     * Cleared by onDestroy; after that, no load or finish events reach the listener.
     */
    private var callback: Callback? = null
    private val dynamicEntity: SVGADynamicEntity = SVGADynamicEntity()

    fun getDynamicEntity(): SVGADynamicEntity {
        return dynamicEntity
    }

    /**
     * Runs automatically after a decode error or after the animation finishes, and also detaches
     * the builder from SvgaCacheLoader.
     */
    fun onDestroy() {
        callback = null
        SvgaCacheLoader.removeBuilder(this)
    }

    fun callback(callback: Callback?): SvgaBuilder {
        this.callback = callback
        return this
    }

    /**
     * Shortcut that starts the animation once it is loaded and does not clear the view after it
     * stops.
     */
    fun into(view: SVGAImageView?): SvgaBuilder {
        into(view, true, false)
        return this
    }

    fun into(view: SVGAImageView?,autoStart:Boolean,clearsAfterStop:Boolean): SvgaBuilder {
        // svga must be non-null here; a null name throws NullPointerException before any decoding
        // starts.
        SVGAParserUtil.decodeFromAssetsStatic(svga!!, object : SVGAParser.ParseCompletion {

            override fun onComplete(videoItem: SVGAVideoEntity) {
                LiveLog.d("videopk","===onComplete===${videoItem.frames}")
                videoItem.speed = speed
                // With a null view, decoding still completes and the listener is told it
                // succeeded, but nothing is shown.
                view?.let { _view ->
                    _view.setImageDrawable(SVGADrawable(videoItem, dynamicEntity))
                    if (autoStart){
                        _view.startAnimation()
                    }
                    _view.clearsAfterStop = clearsAfterStop
                }
                callback?.onLoadFinished(true)
            }

            override fun onError() {
                callback?.onLoadFinished(false)
                // Failure is reported first and the listener is dropped only afterwards, so it
                // still receives onLoadFinished(false).
                onDestroy()
            }

        })

        // Sets the view's SVGACallback. Only onFinished is handled: it notifies the listener and
        // then tears the builder down.
        view?.setCallback(object: SVGACallback {
            override fun onPause() = Unit

            override fun onFinished() {
                callback?.onAnimationFinished()
                onDestroy()
            }

            override fun onRepeat() = Unit

            override fun onStep(frame: Int, percentage: Double) = Unit
        })

        // Registered right after the decode request is issued; onDestroy removes it again.
        SvgaCacheLoader.addBuilder(this)

        return this
    }

    fun replaceText(
            forKey:   String,
            text:     String?,
            textSize: Int
    ): SvgaBuilder {
        return replaceText(forKey, text, textSize, Color.WHITE, Paint.Align.LEFT)
    }

    fun replaceText(
            forKey:   String,
            text:     String?,
            textSize: Int,
            color:    String
    ): SvgaBuilder {
        // Any string that Color.parseColor rejects, such as "xyz", falls back to white instead of
        // throwing.
        val itemColor: Int = try {
            Color.parseColor(color)
        } catch (e: Throwable) {
            Color.WHITE
        }
        return replaceText(forKey, text, textSize, itemColor, Paint.Align.LEFT)
    }

    fun replaceText(
            forKey:   String,
            text:     String?,
            textSize: Int,
            color:    Int
    ): SvgaBuilder {
        return replaceText(forKey, text, textSize, color, Paint.Align.LEFT)
    }

    fun replaceText(
            forKey:    String,
            text:      String?,
            textSize:  Int,
            color:     Int,
            textAlign: Paint.Align
    ): SvgaBuilder {
        // A null text adds nothing and leaves any earlier replacement for this key in place.
        if(text != null) {
            val paint = TextPaint().apply {
                this.color = color
                this.textSize = textSize.toFloat()
                this.textAlign = textAlign
            }
            // StaticLayout.Builder exists from API 23 (M). Older devices use the deprecated
            // constructor with the same text, paint and centered alignment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dynamicEntity.setDynamicText(StaticLayout.Builder.obtain(text, 0, text.length, paint, 0)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setIncludePad(true)
                    .build(), forKey)
            } else {
                @Suppress("DEPRECATION") // kotlin compiler will complain about this otherwise
                dynamicEntity.setDynamicText(
                    StaticLayout(text, 0, text.length, paint, 0,
                        Layout.Alignment.ALIGN_CENTER,
                        0.0f,0.0f, true
                    ), forKey
                )
            }
            // Marks the key as a click area in the dynamic entity, as the image replacements also
            // do.
            dynamicEntity.setClickArea(forKey)
        }
        return this
    }

    fun replaceImg(
            forKey: String,
            url: String?,
            defaultResId: Int
    ): SvgaBuilder {
        // Uses the bitmap that SvgaCacheLoader returns for the url; when it returns null, the
        // resource defaultResId is decoded instead.
        val bitmap = SvgaCacheLoader.getBitmapFromUrl(url)
        if (bitmap != null) {
            dynamicEntity.setDynamicImage(bitmap, forKey)
        } else {
            dynamicEntity.setDynamicImage(BitmapFactory.decodeResource(context?.resources, defaultResId), forKey)
        }
        dynamicEntity.setClickArea(forKey)
        return this
    }

    fun replaceImg(forKey: String, defaultResId: Int): SvgaBuilder {
        // Behaves like the url variant when no cached bitmap is found: it always decodes
        // defaultResId.
        dynamicEntity.setDynamicImage(BitmapFactory.decodeResource(context?.resources, defaultResId), forKey)
        dynamicEntity.setClickArea(forKey)
        return this
    }

    fun setHidden(forKey: String, value: Boolean): SvgaBuilder {
        // A value of true hides the layer named forKey; false shows it again.
        dynamicEntity.setHidden(value, forKey)
        return this
    }

    interface Callback {
        /**
         * Both methods have empty defaults, so a listener overrides only the events it needs.
         * successed is false after a decode error.
         */
        fun onLoadFinished(successed: Boolean) {}
        fun onAnimationFinished() {}
    }

    companion object {
        fun create(context: Context?, svga: String?): SvgaBuilder {
            return SvgaBuilder(context, svga)
        }
    }
}
