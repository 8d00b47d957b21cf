/*
 * Holds the per-call settings of BitmapUtils.display: placeholder and failure drawables, the
 * decode size limit, and a flag to decode at full size. All fields start unset, so a fresh config
 * decodes at most at screen size and shows null drawables.
 */
package com.selnedor.android.library.xutils.bitmap;

import android.graphics.drawable.Drawable;

import com.selnedor.android.library.xutils.bitmap.core.BitmapSize;

/**
 * 一次显示的设置：占位图、失败图、解码最大尺寸，或显示原图
 */
public class BitmapDisplayConfig {
    private Drawable loadingDrawable;
    private Drawable loadFailedDrawable;
    private BitmapSize bitmapMaxSize;
    private boolean showOriginal;

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public void setLoadingDrawable(Drawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    public Drawable getLoadFailedDrawable() {
        return loadFailedDrawable;
    }

    public void setLoadFailedDrawable(Drawable loadFailedDrawable) {
        this.loadFailedDrawable = loadFailedDrawable;
    }

    /**
     * 没设置时为屏幕尺寸
     */
    public BitmapSize getBitmapMaxSize() {
        // A new screen-size object is made on each call when no limit was set.
        return bitmapMaxSize != null ? bitmapMaxSize : BitmapCommonUtils.getScreenSize();
    }

    public void setBitmapMaxSize(BitmapSize bitmapMaxSize) {
        this.bitmapMaxSize = bitmapMaxSize;
    }

    public boolean isShowOriginal() {
        return showOriginal;
    }

    public void setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
    }

    /**
     * 缓存键的后缀：原图与不同尺寸分开缓存
     */
    String cacheKeySuffix() {
        // e.g. a 1080x1920 limit gives "_1080_1920".
        return showOriginal ? "" : getBitmapMaxSize().toString();
    }
}
