/*
 * A TextView that, when drawTopAndBottom is enabled, draws a 1dp line across its full width at its
 * top and bottom edges before the normal text drawing.
 */
package com.talrivan.education.niuwa.libwh.function.test.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;

public class NewBorderTextView extends TextView {


    Paint borderPaint;


    public NewBorderTextView(Context context) {
        super(context);
        initPaint();
    }

    public NewBorderTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    boolean drawTopAndBottom;

    public void setDrawTopAndBottom(boolean drawTopAndBottom) {
        this.drawTopAndBottom = drawTopAndBottom;
        // postInvalidate may be called from any thread and requests a redraw so the change shows.
        postInvalidate();
    }


    private void initPaint() {
        borderPaint = new Paint();
        borderPaint.setStrokeWidth(DensityUtils.dpToPx(1));
        // drawLine uses this stroke width as the thickness of the lines.
        borderPaint.setColor(Color.parseColor("#19b167"));

    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (drawTopAndBottom) {
            int height = this.getHeight();
            int width = this.getWidth();
            // Each line is centred half a stroke in from the edge so its full thickness stays
            // inside the view; a 3px stroke sits at y=1.5 and at height - 1.5.
            canvas.drawLine(0, 1.0f * DensityUtils.dpToPx(1) / 2, width, 1.0f * DensityUtils.dpToPx(1) / 2, borderPaint);
            canvas.drawLine(0, height - 1.0f * DensityUtils.dpToPx(1) / 2, width, height - 1.0f * DensityUtils.dpToPx(1) / 2, borderPaint);
        }
        // The lines are drawn before the text, so the text appears over them.
        super.onDraw(canvas);
    }


}
