/*
 * Static helpers that turn ARGB pixels into 4:2:0 YUV byte layouts, reorder chroma planes, and go
 * back to Bitmap through JPEG, plus a RenderScript blur. Both ARGB-to-YUV methods use the same
 * integer BT.601 limited-range formulas. bitmapToNv21 reads a Bitmap's pixels into argbToNv21;
 * nv21ToBitmap runs swapChromaPlanes and then round-trips through YuvImage JPEG. The methods that
 * take a Bitmap recycle it.
 */
package com.sybelio.library.liveroom.glx.webrtc.agora;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

@TargetApi(17)
public class YuvConverter {


    /**
     * Writes a w*h luma plane, then one U sample per 2x2 block from frameSize and one V sample
     * from 5*frameSize/4, each from the block's top-left pixel. The array needs w*h*3/2 bytes; for
     * 640x480, Y fills 0..307199, U starts at 307200 and V at 384000.
     */
    public static void argbToNv21(byte[] yuv420sp, int[] argb, int w, int h){
        final int frameSize = w * h;
        int yIndex = 0;
        int uvIndex = frameSize;
        int y, u, v;
        int R, G, B;
        int argbIndex = 0;
        int i, j;
        int vIndex =  5*frameSize/4;
        for (j = 0; j < h; j++) {
            for (i = 0; i < w; i++) {
                R = (argb[argbIndex] & 0xff0000) >> 16;
                G = (argb[argbIndex] & 0xff00) >> 8;
                B = (argb[argbIndex] & 0xff) >> 0;
                // Fixed-point math: the coefficients are scaled by 256, +128 rounds and >>8
                // rescales. For white (255,255,255), Y = ((220*255+128)>>8)+16 = 219+16 = 235, and
                // U works out to 0+128 = 128.
                y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                u = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                v = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;
                // Each value is clamped to 0..255 before narrowing, so the byte holds the intended
                // unsigned value.
                yuv420sp[yIndex++] = (byte) ((y < 0) ? 0 : ((y > 255) ? 255 : y));
                if (j % 2 == 0 && i % 2 == 0) {
                    yuv420sp[uvIndex++] = (byte) ((u < 0) ? 0 : ((u > 255) ? 255 : u));
                    yuv420sp[vIndex++] = (byte) ((v < 0) ? 0 : ((v > 255) ? 255 : v));
                }
                argbIndex++;
            }
        }
    }

    /**
     * Luma is written as in argbToNv21, but chroma is stored interleaved from frameSize, V before
     * U. A pair is taken on even rows where the running pixel index, not the column, is even.
     */
    public static void argbToI420(byte[] input, int[] rgb, int width, int height) {
        // frame size
        final int frameSize = width * height;
        int yIndex = 0;
        int uvIndex = frameSize;
        int R, G, B, Y, U, V;
        int index = 0;
        int i, j;
        for (j = 0; j < height; j++) {
            for (i = 0; i < width; i++) {
                R = (rgb[index] & 0xff0000) >> 16;
                G = (rgb[index] & 0xff00) >> 8;
                B = (rgb[index] & 0xff) >> 0;
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;
                input[yIndex] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));

                if (j % 2 == 0 && index % 2 == 0) {
                    input[uvIndex++] = (byte) ((V < 0) ? 0 : ((V > 255) ? 255 : V));
                    input[uvIndex++] = (byte) ((U < 0) ? 0 : ((U > 255) ? 255 : U));
                }
                index++;
                yIndex++;
            }
        }
    }

    /**
     * Reads src as a luma plane of rowstride*h bytes followed by two quarter-size planes. It
     * copies the luma, then writes pairs with the plane at count+count/4 first and the plane at
     * count second, turning I420 order into NV21 VU order. For rowstride 640 and h 480, count is
     * 307200, the first plane is read from 384000, and pairs fill dst from 307200 to 460799.
     */
    public static void swapChromaPlanes(byte[] src, byte[] dst, int w, int h, int rowstride, int pixelstride, int offset) {
        int i;
        int count = rowstride * h;
        // copy the Y plane, then interleave the two chroma planes behind it
        System.arraycopy(src, 0, dst, 0, rowstride*h);
        int offset2 = count + count/4;
        for (i = 0; i < count/4; i++) {
            dst[count + 2 * i + 0] = src[offset2 + i];
            dst[count + 2 * i + 1] = src[count + i];
        }
    }

    /**
     * planes must be in planar order; planesLength sizes the interleaved copy, which is
     * JPEG-encoded at full quality and decoded back into a Bitmap.
     */
    public static Bitmap nv21ToBitmap(int w, int h, int rotation, int planesLength, byte[] planes, int rowStride, int pixelStride, int offset) {
        byte[] tempPlanes = new byte[planesLength];
        swapChromaPlanes(planes, tempPlanes, w, h, rowStride, pixelStride, offset);
        Bitmap bitmap = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // NV21 chroma rows hold w/2 VU pairs, the same byte width as a luma row, so both strides
        // are rowStride.
        int strideArray[] = new int[]{rowStride, rowStride};
        YuvImage yuv_image = new YuvImage(tempPlanes, ImageFormat.NV21, w, h, strideArray);
        yuv_image.compressToJpeg(new Rect(0, 0, yuv_image.getWidth(), yuv_image.getHeight()), 100, out); // Where 100 is the quality of the generated jpeg
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        byte[] imageBytes = out.toByteArray();
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        return bitmap;
    }

    /**
     * Blurs into a new ARGB_8888 bitmap of the same size, then recycles the input and destroys the
     * RenderScript context, so callers must not use bitmap afterwards. ScriptIntrinsicBlur accepts
     * a radius above 0 and up to 25.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        RenderScript renderScript = RenderScript.create(context);

        // Create another bitmap that will hold the results of the filter.
        Bitmap blurredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation allOut = Allocation.createFromBitmap(renderScript, blurredBitmap);

        // Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        scriptIntrinsicBlur.setRadius(radius);

        // Start the ScriptIntrinisicBlur
        scriptIntrinsicBlur.setInput(allIn);
        scriptIntrinsicBlur.forEach(allOut);
        // Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(blurredBitmap);

        bitmap.recycle();
        renderScript.destroy();
        return blurredBitmap;
    }

    /**
     * Reads w*h pixels from the bitmap's top-left corner, converts them with argbToNv21 and
     * recycles the bitmap. The bitmap must be at least w by h.
     */
    public static byte[] bitmapToNv21(int w, int h, Bitmap bitmap) {
        int[] data = new int[w*h];
        bitmap.getPixels(data, 0, w, 0, 0, w, h);
        int size = w * h;
        // Luma plus two quarter-size chroma planes; for 320x240 that is 115200 bytes.
        byte[] input = new byte[size * 3 / 2];
        YuvConverter.argbToNv21(input, data, w, h);
        bitmap.recycle();
        return input;
    }
}
