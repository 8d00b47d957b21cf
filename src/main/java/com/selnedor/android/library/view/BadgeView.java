/*
 * Small pill-shaped count label: it sets defaults for color, size, padding and minimum size, and
 * setTextCount caps the number shown.
 */
package com.selnedor.android.library.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;

/**
 * 徽章：圆角背景上的白色小字，用于显示未读数等。显示与隐藏由调用方控制。
 */
public class BadgeView extends TextView {

    /**
     * 超过此数显示为 "99+"
     */
    static final int MAX_COUNT = 99;

    /**
     * One drawable is kept for the badge's whole life, so color changes reuse the same rounded
     * shape.
     */
    private final GradientDrawable background = new GradientDrawable();

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Defaults apply only when the XML leaves text color or size unset, so values from the
        // layout win.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null) {
            setTextColor(Color.WHITE);
        }
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textSize") == null) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }
        setGravity(Gravity.CENTER);
        int padding = DensityUtils.dpToPx(5);
        setPadding(padding, 0, padding, 0);
        setMinimumWidth(DensityUtils.dpToPx(16));
        setMinHeight(DensityUtils.dpToPx(16));
        // 圆角取足够大，两端为半圆
        background.setCornerRadius(DensityUtils.dpToPx(100));
        // The red pill is used only when no background came from XML or the style;
        // setBadgeBackgroundColor always swaps in the pill.
        if (getBackground() == null) {
            background.setColor(Color.RED);
            setBackgroundDrawable(background);
        }
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        setBackgroundDrawable(background);
    }

    /**
     * 显示数量，超过 99 显示 "99+"
     */
    public void setTextCount(int count) {
        // Example: 150 shows "99+", 99 shows "99", and negative counts are shown as they are.
        setText(count > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(count));
    }
}
