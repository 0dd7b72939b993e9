/*
 * Plays one RTC stream item in one of two ways: it draws YUV byte frames onto shared texture
 * views, or it hands an engine-made view to the shared worker. chooseRenderType or applyRenderType
 * picks the mode and builds the views. startPlayer then enables audio and video on
 * RtcEngineHolder.engine, and releasePlayer disables them and detaches the views. In GLES mode,
 * frames given to consumeByteArrayFrame are passed to the callback set through attch.
 */
package com.sybelio.library.liveroom.rtc

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.EGLContext
import android.view.View
import android.view.ViewGroup
import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.glx.webrtc.base.ILiveVideoRender as LiveVideoSink
import com.sybelio.library.liveroom.entity.RtcItemInfo
import com.sybelio.library.liveroom.entity.state.RoomMode
import com.sybelio.library.liveroom.player.YQTextureRenderType
import com.sybelio.library.liveroom.player.texture.TextureShareRenderHelper
import com.sybelio.library.liveroom.player.texture.adapter.TexturePlayerAdapter
import com.sybelio.library.liveroom.player.texture.adapter.TexturePlayerAdapterCallback
import com.sybelio.library.liveroom.player.texture.support.TextureType
import com.sybelio.library.liveroom.player.texture.widget.TextureSurfaceView
import java.nio.ByteBuffer

class RtcTexturePlayer(context: Context, liveItemInfo: RtcItemInfo) : LiveVideoSink,
    TexturePlayerAdapter {
    protected var context: Context = context
    private val itemInfo: RtcItemInfo = liveItemInfo
    /**
     * A non-empty list makes applyRenderType return early, so views are built only once until the
     * GLES release path clears the list.
     */
    protected var views: MutableList<View?>? = ArrayList()
    /**
     * Last frame size sent to the callback. Because it starts at 0, the first frame reports its
     * size.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Set by attch and cleared by detach. Frames that arrive while it is null are dropped.
     */
    private var callback: TexturePlayerAdapterCallback? = null
    private var renderHelper: TextureShareRenderHelper? = null
    private var normalView: View? = null
    private var renderType: YQTextureRenderType? = null

    fun getViewList(): List<View?>? {
        return views
    }

    /**
     * A GLES config gives two texture views in THREE_SCREEN_REAL mode and one otherwise. Any other
     * config uses INNER with one engine-made view.
     */
    fun chooseRenderType() {
        if (YQTextureRenderType.GLES == LiveRoomState.supportConfig.videoRenderType) {
            if (RoomMode.THREE_SCREEN_REAL.equals(LiveRoomState.roomMode)) {
                applyRenderType(YQTextureRenderType.GLES, 2)
            } else {
                applyRenderType(YQTextureRenderType.GLES, 1)
            }
        } else {
            applyRenderType(YQTextureRenderType.INNER, 1)
        }
    }

    /**
     * Undoes startPlayer for the current render type, then frees the texture helper last, after
     * the engine calls have run.
     */
    fun releasePlayer() {
        if (renderHelper != null) {
            renderHelper!!.untextureAll()
        }
        if (YQTextureRenderType.GLES == renderType) {
            // Audio is disabled with no view, because the GLES path draws through this sink rather
            // than through an engine view.
            RtcEngineHolder.engine?.disabledAudio(itemInfo, null)
            RtcEngineHolder.engine?.disabledVideoRender(itemInfo, this)
            if (views != null) {
                for (view in views!!) {
                    if (view!!.parent != null) {
                        (view.parent as ViewGroup).removeView(view)
                    }
                }
                views!!.clear()
            }
        } else {
            if (normalView != null) {
                RtcEngineHolder.engine?.disabledAudio(itemInfo, normalView)
                RtcEngineHolder.engine?.disabledVideo(itemInfo, normalView)
                val view = normalView?.parent
                val group = if (view is ViewGroup) view else null

                group?.removeView(normalView)
                normalView = null
            }
        }

        if (renderHelper != null) {
            renderHelper!!.releaseAll()
            renderHelper = null
        }
    }

    /**
     * Needs a render type set first. With none, the else branch runs and does nothing, because
     * normalView is null.
     */
    fun startPlayer() {
        if (YQTextureRenderType.GLES == renderType) {
            if (renderHelper != null) {
                renderHelper!!.textureAll()
            }
            RtcEngineHolder.engine?.enableAudio(itemInfo, null)
            // Registers this object as the render sink, so the engine hands frames to the consume
            // methods.
            RtcEngineHolder.engine?.enableVideoRender(itemInfo, this)
            if (LiveRoomState.supportConfig.isSupportPlayerLog()) {
                LiveLog.e("PlayTrackLive", "RTC播放器启动 ===三分屏=== !!! ")
            }
        } else {
            if (normalView != null) {
                RtcEngineHolder.engine?.enableAudio(itemInfo, normalView)
                RtcEngineHolder.engine?.enableVideo(itemInfo, normalView)
                if (LiveRoomState.supportConfig.isSupportPlayerLog()) {
                    LiveLog.e("PlayTrackLive", "RTC播放器启动 !!! ")
                }
            }
        }
    }

    @JvmOverloads
    fun applyRenderType(renderType: YQTextureRenderType, count: Int = 1) {
        // Recorded even when the early return below keeps the existing views.
        this.renderType = renderType
        if (views != null && views!!.isEmpty() == false) {
            return
        }
        if (YQTextureRenderType.GLES == renderType) {
            android.util.Log.e("", "使用视频界面渲染类型：GLES")
            // The helper is created with YUV type and bound to this adapter before any texture
            // view is generated from it.
            renderHelper = TextureShareRenderHelper(context, TextureType.YUV)
            renderHelper!!.playerAdapter(this)
            for (i in 0 until count) {
                createTextureView()
            }
        } else {
            android.util.Log.e("", "使用视频界面渲染类型：NORMAL")
            normalView = RtcEngineHolder.engine?.createRtcView()
            views!!.add(normalView)
        }
    }

    fun createTextureView(): View? {
        // Returns null outside GLES mode or after releasePlayer, because only the GLES branch of
        // applyRenderType creates the helper.
        if (renderHelper == null) {
            return null
        }
        val view = renderHelper!!.generateTextureView()
        view?.setVideoScalingMode(2)
        views?.add(view)
        return view
    }

    /**
     * Lifecycle hooks for the texture adapter. They report success and hold no state.
     */
    override fun onInitialize(): Boolean {
        return true
    }

    override fun onDispose() {
    }

    override fun onStart(): Boolean {
        return true
    }

    override fun onStop() {
    }

    override fun attch(callback: TexturePlayerAdapterCallback?) {
        this.callback = callback
    }

    override fun detach() {
        callback = null
    }

    override fun onTextureError(exception: Exception?) {
    }

    override fun onFirstFrame(view: TextureSurfaceView?) {
    }

    /**
     * ByteBuffer and texture frames are ignored, so only byte-array frames reach the callback.
     */
    override fun consumeByteBufferFrame(
        buffer: ByteBuffer,
        rotation: Int,
        width: Int,
        height: Int,
        format: Int,
        timestamp: Long
    ) {
    }

    override fun consumeByteArrayFrame(
        data: ByteArray,
        rotation: Int,
        width: Int,
        height: Int,
        format: Int,
        timestamp: Long
    ) {
        // Example: with a stored size of 0x0, a 640x360 frame calls onVideoSizeChange(640, 360)
        // and stores that size. Later 640x360 frames only call onFrameAvailable.
        if (callback != null) {
            if (videoWidth != width || videoHeight != height) {
                callback!!.onVideoSizeChange(width, height)
                videoWidth = width
                videoHeight = height
            }

            callback?.onFrameAvailable(data, width, height)
        }
    }

    /**
     * Fixed answers regardless of stream or state. The EGL handle is always 0.
     */
    override fun getEGLContextHandle(): Long {
        return 0
    }

    override fun getBufferType(): Int {
        return 2
    }

    override fun getPixelFormat(): Int {
        return 1
    }

    override fun consumeTextureFrame(
        textureId: Int,
        width: Int,
        height: Int,
        rotation: Int,
        format: Int,
        timestamp: Long,
        matrix: FloatArray
    ) {
    }

    override fun onShareSurfaceTexture(texture: SurfaceTexture?) {
    }

    override fun onShareTexture(ints: IntArray, context: EGLContext?) {
    }
}
