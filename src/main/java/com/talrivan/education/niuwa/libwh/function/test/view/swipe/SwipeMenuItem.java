/*
 * Builder-style settings for one swipe menu button. Each setter returns the same item for
 * chaining, and SwipeMenuView reads the getters when it creates the button.
 */
package com.talrivan.education.niuwa.libwh.function.test.view.swipe;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

/**
 * 一个菜单项：背景色、文字、文字颜色大小和宽高
 */
public class SwipeMenuItem {

    private final Context context;
    /**
     * Defaults: transparent background, black text at 16 sp, a width that wraps its content and a
     * height that fills the parent.
     */
    private int backgroundColor = Color.TRANSPARENT;
    private String title;
    private int textColor = Color.BLACK;
    private int textSize = 16;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * SwipeMenuView applies text color and size only when the title is non-empty; a null or empty
     * title leaves a blank colored button.
     */
    public SwipeMenuItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * 文字大小，单位 sp
     */
    public SwipeMenuItem setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Width and height are layout parameter values: pixels, or the MATCH_PARENT and WRAP_CONTENT
     * constants.
     */
    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }
}
