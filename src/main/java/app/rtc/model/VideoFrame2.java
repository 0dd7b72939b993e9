/*
 * A mutable holder for one video frame: its pixel buffer, dimensions, rotation, stride, a format
 * code from Format, quality, flags and a double timestamp.
 */
package app.rtc.model;

import java.nio.ByteBuffer;

public final class VideoFrame2 {
    public final static class Format
    {
        public final static  int FORMAT_YUV = 1;
        public final static  int FORMAT_RGB = 2;
    }

    public int           width;
    public int           height;
    public int           rotation;
    public int           stride;
    public int           format;
    public int           quality;
    public int           flags;
    public double        timestamp;
    public ByteBuffer    buffer;
}
