/*
 * Holds one animation frame and its delay in milliseconds, and links to the following frame to
 * form a singly linked chain.
 */
package com.selnedor.android.library.gif;

import android.graphics.Bitmap;

/**
 * 动图的一帧：图片和显示时长（毫秒），next 指向下一帧
 */
public class GifFrame {
    public Bitmap bitmap;
    public int delay;
    public GifFrame next;

    public GifFrame(Bitmap bitmap, int delay) {
        this.bitmap = bitmap;
        this.delay = delay;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
