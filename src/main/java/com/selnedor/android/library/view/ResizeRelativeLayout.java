/*
 * A RelativeLayout that infers soft keyboard visibility from height changes during measurement. A
 * shrink larger than the threshold from KeyboardUtil reports the keyboard as shown, any growth
 * reports it hidden, and smaller shrinks report nothing. The check runs before the parent
 * measures, so the listener hears of the change before children are resized.
 */
package com.selnedor.android.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.selnedor.android.util.ActivityUtils.KeyboardUtil;

/**
 * 重设大小的相对布局 监听键盘，在整个布局拉伸之前就知道键盘显示或隐藏了。
 */
public class ResizeRelativeLayout extends RelativeLayout implements View.OnClickListener {
    public interface SoftKeyboardListener {

        public void onKeyboardShown();

        public void onKeyboardHidden();
    }

    private SoftKeyboardListener softKeyboardListener;

    private boolean keyboardShown;

    /** Threshold to check if the keyboard is being shown or hidden. */
    private int keyboardThreshold = 0;

    public ResizeRelativeLayout(Context context) {
        super(context);
        keyboardThreshold = KeyboardUtil.getKeyboardThreshold(context);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        keyboardThreshold = KeyboardUtil.getKeyboardThreshold(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Any exception from laying out the children is swallowed and the pass ends quietly.
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (softKeyboardListener != null) {
            int proposedheight = MeasureSpec.getSize(heightMeasureSpec);
            // This still holds the previous pass's height, because super.onMeasure has not yet
            // run.
            final int actualHeight = getMeasuredHeight();
            // For example, a height of 1800 proposed at 1000 with a threshold of 300 is a drop of
            // 800, so shown. Proposed at 1900 the difference is -100, so hidden.
            if ((actualHeight - proposedheight) > this.keyboardThreshold) {
                keyboardShown = true;
                softKeyboardListener.onKeyboardShown();
            } else if ((actualHeight - proposedheight) < 0) {
                keyboardShown = false;
                softKeyboardListener.onKeyboardHidden();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setOnSoftKeyboardListener(final SoftKeyboardListener listener) {
        this.softKeyboardListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() > 0) {
            v.getLayoutParams();
        }
    }
}
