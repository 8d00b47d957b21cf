/*
 * A frame layout that dims its whole area with a translucent black overlay, clears a transparent
 * rectangle defined by viewX, viewY, viewWidth and viewHeight, and writes the tip in red 100
 * pixels above or below that rectangle's bottom edge. Callers set the rectangle, tip and placement
 * through the setters. The setters do not invalidate, so a redraw must be requested for changes to
 * show. Only the two-argument constructor turns drawing on.
 */
package com.talrivan.education.niuwa.libwh.function.test.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 裁减View的View
 */
public class ClipView extends FrameLayout {

    private int viewX;
    private int viewY;

    private int viewWidth;
    private int viewHeight;

    private Path clipPath;

    private boolean tipAbove;
    private String tip;

    public ClipView(Context context) {
        super(context);
    }

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipPath = new Path();
        //如果要绘制东西，就需要把这个清除掉
        setWillNotDraw(false);
    }

    /**
     * This constructor and the one-argument one leave setWillNotDraw at the FrameLayout default,
     * under which onDraw is normally skipped.
     */
    public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 一系列的getSet
     */
    public int getViewX() {
        return viewX;
    }

    public void setViewX(int viewX) {
        this.viewX = viewX;
    }

    public int getViewY() {
        return viewY;
    }

    public void setViewY(int viewY) {
        this.viewY = viewY;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * true puts the tip above the rectangle's bottom edge; false puts it below.
     */
    public void setyInHalfScreen(boolean tipAbove) {
        this.tipAbove = tipAbove;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制一个半透明的图，总体透明度35%
        canvas.drawARGB(89, 0, 0, 0);
        canvas.save();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // CLEAR mode erases pixels to transparent instead of painting them, which opens the hole
        // in the overlay drawn just before.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Right and bottom are origin plus size; for example, viewX 20 with viewWidth 100 clears x
        // from 20 to 120.
        canvas.drawRect(new Rect(viewX, viewY, viewX + viewWidth, viewY + viewHeight), paint);

        Paint tipPaint = new Paint();
        tipPaint.setTextSize(26f);
        tipPaint.setColor(Color.RED);
        if (tipAbove) {
            // The y value is the text baseline, and text size 26 is in pixels. With viewY 200 and
            // viewHeight 80, the baseline lands at 180.
            canvas.drawText(tip, viewX, viewY + viewHeight - 100, tipPaint);
        } else {
            // For the same rectangle, the baseline is at 380, which is 100px below the bottom
            // edge.
            canvas.drawText(tip, viewX, viewY + viewHeight + 100, tipPaint);
        }
    }
}
