// Plain stand-in for the Agora RTC SDK's io.agora.rtc.mediaio.AgoraTextureView: a TextureView sink that holds its settings and the last frame it is given.
package io.agora.rtc.mediaio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import java.nio.ByteBuffer;

public class AgoraTextureView extends TextureView implements IVideoSink {
    private boolean mirror;
    private MediaIO.BufferType bufferType = MediaIO.BufferType.BYTE_BUFFER;
    private MediaIO.PixelFormat pixelFormat = MediaIO.PixelFormat.I420;
    protected Object lastFrame;
    protected int frameWidth;
    protected int frameHeight;
    protected int frameRotation;

    public AgoraTextureView(Context context) {
        super(context);
    }

    public AgoraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flag is only kept; since no frame is ever drawn here, unlike the SDK's view, which
     * mirrors what it renders, it changes nothing on screen.
     */
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setBufferType(MediaIO.BufferType bufferType) {
        this.bufferType = bufferType;
    }

    public void setPixelFormat(MediaIO.PixelFormat pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    @Override
    public boolean onInitialize() {
        return true;
    }

    @Override
    public boolean onStart() {
        return true;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDispose() {
        lastFrame = null;
    }

    @Override
    public long getEGLContextHandle() {
        return 0;
    }

    @Override
    public int getBufferType() {
        return bufferType.intValue();
    }

    @Override
    public int getPixelFormat() {
        return pixelFormat.intValue();
    }

    @Override
    public void consumeByteBufferFrame(ByteBuffer buffer, int format, int width, int height, int rotation, long timestamp) {
        hold(buffer, width, height, rotation);
    }

    @Override
    public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp) {
        hold(data, width, height, rotation);
    }

    @Override
    public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp, float[] matrix) {
        hold(textureId, width, height, rotation);
    }

    /**
     * Each frame is only remembered and never drawn onto the surface, unlike the SDK's view, which
     * renders every frame it consumes.
     */
    private void hold(Object frame, int width, int height, int rotation) {
        lastFrame = frame;
        frameWidth = width;
        frameHeight = height;
        frameRotation = rotation;
    }
}
