/*
 * Sets layout params on views from code: the size setters all end in setSize, the margin setters
 * in setMargins and adjustViewInsets in setPadding, and each does nothing for a null view. Every
 * change is written back with setLayoutParams, so the view is laid out again. Scale factors are
 * fixed at construction, and the shared instance uses 1, so scale returns its input there.
 */
package com.selnedor.android.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets sizes, margins and paddings of views in code. An instance built with scale factors also
 * scales design values (see scale); the shared instance scales by 1.
 */
public class LayoutHelper {
    /**
     * With factors of 1, scale and scaleValue return the input unchanged.
     */
    private static final LayoutHelper INSTANCE = new LayoutHelper(1f, 1f);

    private final float scaleX;
    private final float scaleY;

    public LayoutHelper(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public static LayoutHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Scales a design value by the horizontal factor.
     */
    public int scale(int value) {
        // The cast cuts toward zero: 75 with scaleX 1.5 gives 112, not 112.5.
        return (int) (value * scaleX);
    }

    /**
     * Scales a design value by the smaller of the two factors.
     */
    public int scaleValue(int value) {
        // With factors 2 and 1.5, the value 100 becomes 150.
        return (int) (value * Math.min(scaleX, scaleY));
    }

    /**
     * Sets width and height of the view's layout params; negative values such as MATCH_PARENT (-1)
     * and WRAP_CONTENT (-2) are kept as they are.
     */
    public void setSize(View view, int width, int height) {
        if (view == null)
            return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without params gets margin params, so a later setMargins can reuse them in place.
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        // Setting the params back, even the same object, is what makes the new size take effect.
        view.setLayoutParams(params);
    }

    public void setViewSize(View view, int width, int height) {
        setSize(view, width, height);
    }

    public void applySize(View view, int width, int height) {
        setSize(view, width, height);
    }

    public void setLayoutSize(View view, int width, int height) {
        setSize(view, width, height);
    }

    public void adjustSize(View view, int width, int height) {
        setSize(view, width, height);
    }

    public void adjustView(View view, int width, int height) {
        setSize(view, width, height);
    }

    /** Sizes given as float are cut to whole pixels. */
    public void adjustView(View view, float width, float height) {
        // Truncation goes toward zero: 10.9 gives 10, and -1.5 gives -1, which is MATCH_PARENT.
        setSize(view, (int) width, (int) height);
    }

    /**
     * Sets the margins; params that carry no margins are replaced by margin params of the same
     * size.
     */
    public void setMargins(View view, int left, int top, int right, int bottom) {
        if (view == null)
            return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams margins;
        // Existing margin params are changed in place and keep their other fields.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            margins = (ViewGroup.MarginLayoutParams) params;
        } else if (params != null) {
            // Only width and height carry over from params of another type.
            margins = new ViewGroup.MarginLayoutParams(params);
        } else {
            // A view without params ends up wrapping its content.
            margins = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        margins.setMargins(left, top, right, bottom);
        view.setLayoutParams(margins);
    }

    public void adjustViewBounds(View view, int left, int top, int right, int bottom) {
        // Sets margins, the same as setMargins.
        setMargins(view, left, top, right, bottom);
    }

    public void adjustBounds(View view, int left, int top, int right, int bottom) {
        setMargins(view, left, top, right, bottom);
    }

    public void adjustViewInsets(View view, int left, int top, int right, int bottom) {
        // Sets padding rather than margins.
        setPadding(view, left, top, right, bottom);
    }

    public void setPadding(View view, int left, int top, int right, int bottom) {
        if (view != null)
            view.setPadding(left, top, right, bottom);
    }
}
