/*
 * Immutable width and height in pixels; toString gives the text used in memory cache keys.
 */
package com.selnedor.android.library.xutils.bitmap.core;

/**
 * 解码图片的最大宽高，0 表示不限
 */
public class BitmapSize {
    private final int width;
    private final int height;

    public BitmapSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        // e.g. 1080x1920 gives "_1080_1920".
        return "_" + width + "_" + height;
    }
}
