// Plain stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAVideoEntity: a movie's size, frame rate and length.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final float width;
    private final float height;
    private final int fps;
    private final int frames;
    private float speed = 1f;

    SVGAVideoEntity(float width, float height, int fps, int frames) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.frames = frames;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    public float getSpeed() {
        return speed;
    }

    /** Play rate: 2 plays twice as fast. */
    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
