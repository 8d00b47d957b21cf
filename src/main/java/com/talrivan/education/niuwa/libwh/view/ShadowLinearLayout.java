/*
 * LinearLayout that can lay a translucent dark overlay over itself and its children.
 */
package com.talrivan.education.niuwa.libwh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShadowLinearLayout extends LinearLayout {
    public ShadowLinearLayout(Context context) {
        super(context);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    boolean shadow;

    public void setShadow(boolean shadow) {
        // Redraws only when the value changes. Repeated calls with the same value cost nothing.
        if (this.shadow != shadow) {
            this.shadow = shadow;
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    Paint shadowPaint = new Paint();

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The overlay is drawn after super.dispatchDraw, so it covers the children too. The 0x33
        // alpha is 51/255, about 20% black.
        super.dispatchDraw(canvas);
        if (shadow) {
            shadowPaint.setColor(Color.parseColor("#33000000"));
            canvas.drawRect(0, 0, getWidth(), getHeight(), shadowPaint);
        }
    }
}
