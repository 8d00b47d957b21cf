/*
 * Lets a TextView draw a 1 dp green line along its top and bottom edges, switched on through
 * setDrawTopAndBottom, with the text painted over the lines.
 */
package com.draralia.module.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;

/**
 * Desc: 可在上下两边绘制边框线的TextView
 */
public class BorderTextView extends TextView {
    Paint paint;
    /**
     * Off by default; setDrawTopAndBottom uses postInvalidate, so it may be called from any
     * thread.
     */
    boolean drawTopAndBottom = false;

    public BorderTextView(Context context) {
        super(context);
        initPaint();
    }


    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    public void setDrawTopAndBottom(boolean drawTopAndBottom) {
        this.drawTopAndBottom = drawTopAndBottom;
        postInvalidate();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(DensityUtils.dpToPx(1));
        paint.setColor(Color.parseColor("#19b167"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawTopAndBottom) {
            int w = getWidth();
            int h = getHeight();
            canvas.drawLine(0, 0, w, 0, paint);
            // A stroke is centred on its y, so the bottom line is raised by one stroke width to
            // keep it inside the view, while the top line at y = 0 shows only its lower half.
            canvas.drawLine(0, h - DensityUtils.dpToPx(1), w, h - DensityUtils.dpToPx(1), paint);
        }

        super.onDraw(canvas);
    }
}
