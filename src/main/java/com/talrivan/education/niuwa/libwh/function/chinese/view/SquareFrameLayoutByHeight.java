/*
 * FrameLayout measured as a square whose side follows the height constraint.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayoutByHeight extends FrameLayout {
    public SquareFrameLayoutByHeight(Context context) {
        super(context);
    }

    public SquareFrameLayoutByHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is passed for both dimensions, so an exact height of 200px also yields a
        // width of 200px, and the incoming width spec is ignored.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
