/*
 * Stores an animation as a GifFrame chain reached from firstFrame. It also keeps a current-frame
 * pointer, a counter bumped separately by incrementFrameCount, and a width and height set by the
 * caller. Index lookups walk the chain from the start, so their cost grows with the index.
 */
package com.selnedor.android.library.gif;

/**
 * 由帧链表组成的动图，宽高取各帧的最大值
 */
public class GifImage {
    private final GifLoadListener listener;
    private GifFrame firstFrame;
    private GifFrame currentFrame;
    private int frameCount;
    private int width;
    private int height;

    public GifImage(GifLoadListener listener) {
        this.listener = listener;
    }

    public GifLoadListener getListener() {
        return listener;
    }

    public GifFrame getFirstFrame() {
        return firstFrame;
    }

    public void setFirstFrame(GifFrame firstFrame) {
        this.firstFrame = firstFrame;
    }

    public GifFrame getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(GifFrame currentFrame) {
        this.currentFrame = currentFrame;
    }

    public void incrementFrameCount() {
        frameCount++;
    }

    public int getFrameCount() {
        return frameCount;
    }

    /**
     * 第 index 帧，越界时为 null
     */
    public GifFrame getFrame(int index) {
        GifFrame frame = firstFrame;
        // Follows next links index times and stops early at the end of the chain; for frames A, B,
        // C, index 1 gives B and index 5 gives null.
        for (int i = 0; i < index && frame != null; i++) {
            frame = frame.next;
        }
        // A negative index skips the loop and would leave firstFrame, so it is mapped to null
        // here.
        return index < 0 ? null : frame;
    }

    /**
     * 第 index 帧的时长，越界时为 -1
     */
    public int getFrameDuration(int index) {
        GifFrame frame = getFrame(index);
        return frame == null ? -1 : frame.delay;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
