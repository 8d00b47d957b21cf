/*
 * A single-line, centered text title that switches its text color between two values when it is
 * selected or deselected.
 */
package com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.selnedor.android.library.row.DensityUtils;

/**
 * 文字标题：选中时用 selectedColor，否则用 normalColor
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    /**
     * Both colors stay 0 until their setters are called, and setting them does not recolor the
     * text until the next select or deselect.
     */
    private int selectedColor;
    private int normalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = DensityUtils.dpToPx(10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        // Long titles are cut with an ellipsis at the end instead of wrapping.
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    /**
     * Scroll progress is ignored, so the color changes at the moment of selection instead of
     * blending.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    /**
     * 文字所占的宽度
     */
    public int getTextWidth() {
        // Measures the full text with the current paint, without padding and before any ellipsis
        // is applied.
        return (int) getPaint().measureText(getText().toString());
    }
}
