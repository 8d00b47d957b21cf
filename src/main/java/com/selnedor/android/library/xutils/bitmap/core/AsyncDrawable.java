/*
 * Wraps the loading placeholder so it can stand in an ImageView while the load runs. Drawing,
 * bounds, size, alpha, colour filter and opacity are forwarded to the placeholder. A null
 * placeholder is allowed: then it draws nothing and reports no size.
 */
package com.selnedor.android.library.xutils.bitmap.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 加载中显示的 Drawable：画的是占位图，同时记着是哪次加载（uri），加载完成时据此判断 View 是否已被复用
 */
public class AsyncDrawable extends Drawable {
    private final Drawable base;
    private final String uri;

    public AsyncDrawable(Drawable base, String uri) {
        this.base = base;
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Returns the wrapped drawable, so code asking for the current drawable sees the placeholder.
     */
    @Override
    public Drawable getCurrent() {
        return base;
    }

    @Override
    public void draw(Canvas canvas) {
        if (base != null) {
            base.draw(canvas);
        }
    }

    /**
     * Without this the placeholder would keep its own bounds and draw in the wrong place.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        if (base != null) {
            base.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is Drawable's value for no intrinsic size, so the view sizes it from its bounds.
        return base != null ? base.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return base != null ? base.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        if (base != null) {
            base.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (base != null) {
            base.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // With nothing to draw, the wrapper reports itself as transparent.
        return base != null ? base.getOpacity() : PixelFormat.TRANSPARENT;
    }
}
