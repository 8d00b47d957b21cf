/*
 * On its first draw, allocates an offscreen ARGB bitmap at the view's current size and attaches it
 * to a private canvas. Every draw then paints a fixed opaque rectangle from (30,30) to (500,500)
 * directly onto the view's canvas. The view's width and height are also recorded whenever its
 * window gains focus.
 */
package com.talrivan.education.niuwa.libwh.function.test.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HighLightView extends View {

    private Bitmap bitmap;
    /**
     * Has no target until the bitmap is attached to it on the first draw.
     */
    private Canvas bitmapCanvas = new Canvas(); // 初始化图像对应的画布
    private int viewWidth, viewHeight;

    private Paint paint = new Paint();

    public HighLightView(Context context) {
        super(context);
    }

    public HighLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap is created on first draw only, at the size the view has when it is drawn.
        if (bitmap == null) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            // createBitmap throws for a zero width or height, so the view must have a non-zero
            // laid-out size before it first draws.
            bitmap = Bitmap.createBitmap(viewWidth,
                    viewHeight, Bitmap.Config.ARGB_8888);
            bitmapCanvas.setBitmap(bitmap);
        }

        // With the default Paint colour (opaque black) and full alpha, the rectangle is solid
        // black.
        paint.setAlpha(255);
        // The coordinates are raw pixels and are not scaled for screen density.
        canvas.drawRect(new RectF(30, 30, 500, 500), paint);

    }
}
