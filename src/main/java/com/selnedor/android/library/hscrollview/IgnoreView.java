/*
 * A FrameLayout with no behavior of its own; both constructors only forward to the superclass.
 */
package com.selnedor.android.library.hscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 表头中保持原样、不参与统一样式设置的子视图
 */
public class IgnoreView extends FrameLayout {
    public IgnoreView(Context context) {
        super(context);
    }

    public IgnoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
