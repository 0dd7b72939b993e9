/*
 * Texture view that renders incoming frames; for ByteBuffer frames it also reports the first
 * frame, runs face detection and forwards a copy to the capture source while it captures.
 * Byte-array and texture frames are only passed to the parent renderer.
 */
package com.sybelio.library.liveroom.glx.webrtc.agora;

import android.content.Context;
import android.util.AttributeSet;

import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.face.FaceDetectionHelper;

import io.agora.rtc.mediaio.AgoraTextureView;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class LiveAgoraTextureView extends AgoraTextureView {

    public AgoraVideoCapture eventSource =  null;
    public String tag = "";
    private boolean firstFrameReported = false;

    public LiveAgoraTextureView(Context context, AgoraVideoCapture capture, String tag) {
        super(context);
        eventSource = capture;
        this.tag = tag;
    }

    public LiveAgoraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp) {
        super.consumeByteArrayFrame(data, format, width, height, rotation, timestamp);
    }

    @Override
    public void consumeByteBufferFrame(ByteBuffer buffer, int format, int width, int height, int rotation, long timestamp) {
        // The renderer always gets rotation 0, while the frame's own rotation is still forwarded
        // to deliverFrame below.
        super.consumeByteBufferFrame(buffer, format, width, height, 0, timestamp);
        // Only the first ByteBuffer frame this view receives sends message 60138 with this view's
        // tag on the live dispatcher.
        if(!firstFrameReported) {
            firstFrameReported = true;
            MessageDispatcher.getLiveDispatch().sendMessage(60138, tag);
        }
        FaceDetectionHelper.getDefault().faceDetectionYUV(buffer,width,height);
        if (eventSource != null && eventSource.isCapturing()) {
            try {
                ((Buffer) buffer).position(0);
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes, 0, bytes.length);
                // Strides are width for Y and width/2 for each chroma value, e.g. width 640 gives
                // 640 and 320.
                eventSource.deliverFrame(
                        bytes,
                        width,
                        height,
                        bytes.length,
                        width,
                        width/2,
                        width/2,
                        rotation);
            }catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void consumeTextureFrame(int texId, int format, int width, int height, int rotation, long timestamp, float[] matrix) {
        super.consumeTextureFrame(texId, format, width, height, rotation, timestamp, matrix);
    }
}
