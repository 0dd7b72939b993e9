/*
 * Throttles camera frames from three sources: a single YUV buffer, padded multi-plane YUV planes,
 * and RGBA buffers. Each accepted frame is copied into a byte array and queued on a handler, which
 * calls detect to run FaceDetector and report the results. All entry points share one lastTime, so
 * a frame from any source resets the throttle window for the others. init must succeed before
 * frames lead to detection, because while handler is null the send calls do nothing. onDestroy
 * releases the handler and sets it back to null.
 */
package com.sybelio.library.liveroom.face

import android.os.Message
import com.live.facedetection.FaceDetector
import com.live.facedetection.config.DetectionConfig
import com.sybelio.facedetection.FaceDetectionUtil
import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig
import com.sybelio.library.liveroom.impl.handler.WeakRefTask
import com.sybelio.utils.ContextProvider
import java.nio.ByteBuffer

class FaceDetectionHelper {

    companion object {

        /**
         * The same message code is used to send frames and to cancel a frame still pending.
         */
        const val DETECT_WHAT = 10001
        private const val TAG = "FaceDetectionHelper"

        /**
         * The shared instance is built lazily under a lock, so concurrent first access creates
         * only one.
         */
        @JvmStatic
        val Default: FaceDetectionHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FaceDetectionHelper() }
    }

    /**
     * This stays null until init succeeds and again after onDestroy, and safe calls turn sends
     * into no-ops meanwhile.
     */
    private var handler: FaceDetectionHandler? = null
    /**
     * Starting at -1 lets the first frame pass the interval check.
     */
    private var lastTime: Long = -1L


    fun init() {
        LiveLog.d(TAG, "init")
        try {
            // The two calls differ only in the environment passed, which is test or prod.
            if (LiveRoomLibraryConfig.isTest()) {
                FaceDetector.init(
                    ContextProvider.getApplicationContext(),
                    LiveRoomLibraryConfig.COURSE_DATA.liveId,
                    LiveRoomLibraryConfig.COURSE_DATA.userId,
                    "live-app",
                    DetectionConfig.Environment.TEST
                )
            } else {
                FaceDetector.init(
                    ContextProvider.getApplicationContext(),
                    LiveRoomLibraryConfig.COURSE_DATA.liveId,
                    LiveRoomLibraryConfig.COURSE_DATA.userId,
                    "live-app",
                    DetectionConfig.Environment.PROD
                )
            }
            // The handler is created only once. Repeating init re-runs FaceDetector.init but keeps
            // the existing handler. If FaceDetector.init throws, the handler is never created.
            if (null == handler) {
                handler = FaceDetectionHandler(this)
            }
        } catch (error: Throwable) {
            // 初始化失败时忽略
        }
    }

    fun onDestroy() {
        handler?.release()
        handler = null
    }

    fun faceDetectionYUV(buffer: ByteBuffer?, width: Int, height: Int) {
        val reportDuration = LiveRoomLibraryConfig.SESSION_CONFIG.getReportDuration()
        // Detection is off unless the interval is over 500 ms. For example, with 3000, frames
        // arriving within 3000 ms of the last accepted frame are dropped.
        if (null != buffer && reportDuration > 500 && System.currentTimeMillis() - lastTime > reportDuration) {
            lastTime = System.currentTimeMillis()

            // Rewinding to 0 copies the whole buffer up to its limit, whatever earlier reads left
            // the position at.
            buffer.position(0)
            val yuv = ByteArray(buffer.remaining())
            buffer.get(yuv, 0, yuv.size)
            detectYUV(yuv, width, height)
        }
    }

    /**
     * Takes per-plane buffers with row strides, strips the row padding, and then follows the same
     * queueing path as plain YUV.
     */
    fun faceDetectionZegoYUV(byteBuffers: Array<ByteBuffer?>?, strides: IntArray, width: Int, height: Int) {
        val reportDuration = LiveRoomLibraryConfig.SESSION_CONFIG.getReportDuration()
        if (null != byteBuffers && reportDuration > 500 && System.currentTimeMillis() - lastTime > reportDuration) {
            lastTime = System.currentTimeMillis()

            //剔除padding后的完整的画面
            val buff = filterZegoYuvData(width, height, strides, byteBuffers)
            detectYUV(buff, width, height)
        }
    }

    fun detectYUV(data: ByteArray?, width: Int, height: Int) {
        LiveLog.d(TAG, "detectYUV width:$width height:$height")

        // Dropping an unprocessed frame first means at most one frame is waiting, and it is the
        // newest.
        handler?.removeMessages(DETECT_WHAT)
        handler?.sendMessage(
            FaceDetectionData(
                data,
                FaceDetectionUtil.YuvFormat.YUV_420p_YU12,
                width,
                height
            ), DETECT_WHAT
        )
    }

    /**
     * Packs three planes into one I420-style array: Y is width by height, and U and V are each
     * width/2 by height/2. For 640x360 that gives 640*360 + 2*320*180 = 345600 bytes. The strides
     * array must hold at least as many entries as planes.
     */
    fun filterZegoYuvData(width: Int, height: Int, strides: IntArray, planes: Array<ByteBuffer?>): ByteArray {
        //各部分字节长度
        val sizes: IntArray
        // 第一个平面的行字节数Y, 第二平面的行字节数U, 第三个平面的行字节数V
        sizes = IntArray(3)
        sizes[0] = width
        sizes[1] = width / 2
        sizes[2] = sizes[1]
        //计算实际行长度
        val trueStrides = IntArray(3)
        for (index in sizes.indices) {
            if (sizes[index] % 4 == 0) {
                trueStrides[index] = sizes[index]
            } else {
                //向上取整到4的倍数
                trueStrides[index] = (sizes[index] / 4 + 1) * 4
            }
        }
        //Y U V分量各部分字节实际高度
        val heights = IntArray(3)
        heights[0] = height
        heights[1] = height / 2
        heights[2] = heights[1]
        //剔除padding后的yuv数据
        val dst = ByteArray(sizes[0] * heights[0] + sizes[1] * heights[1] + sizes[2] * heights[2])

        var dstArrrayOffset = 0

        // 剔除字节对齐字节
        for (i in planes.indices) {
            // A null plane is skipped without moving the write offset, so the next plane is
            // written right after the previous one.
            val byteBuffer2 = planes[i]
            if (byteBuffer2 != null) {
                //相等则并未剔除过padding,直接复制
                if (strides[i] == sizes[i]) {
                    byteBuffer2.position(0)
                    byteBuffer2.get(dst, dstArrrayOffset, sizes[i] * heights[i])
                    dstArrrayOffset += sizes[i] * heights[i]
                } else {
                    var arrayOffset = 0
                    // Each row is read from row*stride and only sizes[i] bytes are kept. For
                    // example, with a Y stride of 704 and a width of 640, row 2 starts at 1408 and
                    // 64 bytes per row are skipped.
                    for (l in 0 until heights[i]) {
                        byteBuffer2.position(arrayOffset)
                        byteBuffer2.get(dst, dstArrrayOffset, sizes[i])
                        arrayOffset += strides[i]
                        dstArrrayOffset += sizes[i]
                    }
                }
            }
        }

        return dst
    }

    /**
     * Only the first non-null buffer is used and the rest are ignored. A null or all-null array
     * does nothing.
     */
    fun faceDetectionRGB(buffers: Array<ByteBuffer?>?, width: Int, height: Int) {
        buffers?.let {
            for (buff in it) {
                if (null != buff) {
                    faceDetectionRGB(buff, width, height)
                    break
                }
            }
        }
    }

    /**
     * This uses the same throttle and rewind as the YUV path.
     */
    fun faceDetectionRGB(buffer: ByteBuffer?, width: Int, height: Int) {
        val reportDuration = LiveRoomLibraryConfig.SESSION_CONFIG.getReportDuration()
        if (null != buffer && reportDuration > 500 && System.currentTimeMillis() - lastTime > reportDuration) {
            lastTime = System.currentTimeMillis()

            buffer.position(0)
            val rgb = ByteArray(buffer.remaining())
            buffer.get(rgb, 0, rgb.size)
            detectRGB(rgb, width, height)
        }
    }

    /**
     * The frame is tagged as RGBA so the detector reads it as RGB, not YUV.
     */
    fun detectRGB(data: ByteArray?, width: Int, height: Int) {
        LiveLog.d(TAG, "detectRGB width:$width height:$height")

        handler?.removeMessages(DETECT_WHAT)
        handler?.sendMessage(
            FaceDetectionData(
                data,
                FaceDetectionUtil.YuvFormat.YUV_NONE_RGBA,
                width,
                height
            ), DETECT_WHAT
        )
    }


    /**
     * Runs when the handler delivers a frame. A null payload makes data!! throw, and that error,
     * like any detector failure, is caught and printed, so no result is reported for that frame.
     */
    fun detect(data: FaceDetectionData?) {
        try {
            LiveLog.d(TAG, "detect detect")
            val results = FaceDetector.detect(
                data!!.bytes,
                data.format,
                data.width,
                data.height
            )
            LiveLog.d(TAG, "detect reportResults：${results.size}")
            FaceDetector.reportResults(results)
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }


    /**
     * A mutable holder that carries a copied frame with its format and size through the message
     * queue.
     */
    class FaceDetectionData(
        var bytes: ByteArray?,
        var format: FaceDetectionUtil.YuvFormat?,
        var width: Int,
        var height: Int
    )


    /**
     * Routes DETECT_WHAT messages to the helper's detect. Other message codes, a null reference,
     * or an obj that is not FaceDetectionData lead to nothing, or to a null that detect catches.
     */
    class FaceDetectionHandler(helper: FaceDetectionHelper) : WeakRefTask<FaceDetectionHelper>(false, helper) {
        override fun dispatch(msg: Message?, reference: FaceDetectionHelper?) {
            msg?.let {
                when (msg.what) {
                    DETECT_WHAT -> {
                        reference?.detect(it.obj as? FaceDetectionData)
                    }
                }
            }
        }
    }

}
