/*
 * Callback receiving the parse outcome, a frame index and the GifImage.
 */
package com.selnedor.android.library.gif;

/**
 * 动图加载结果
 */
public interface GifLoadListener {
    void onLoaded(boolean parseStatus, int frameIndex, GifImage gif);
}
