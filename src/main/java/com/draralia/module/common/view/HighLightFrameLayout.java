/*
 * A FrameLayout that covers its area with a translucent black veil and cuts a rounded rectangle
 * out of it at viewX, viewY with size viewWidth × viewHeight, in this layout's own coordinates.
 * The four setters only store values, which show on the next draw.
 */
package com.draralia.module.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Desc: 高亮显示某个区域, 通过坐标和宽高设置高亮区域,其他部分则会有层半透明黑色蒙罩
 */
public class HighLightFrameLayout extends FrameLayout {
    private int viewX;
    private int viewY;
    private int viewWidth;
    private int viewHeight;

    public HighLightFrameLayout(Context context) {
        super(context);
        this.setWillNotDraw(false);
    }

    public HighLightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWillNotDraw(false);
    }

    public HighLightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setWillNotDraw(false);
    }

    public int getViewX(){
        return viewX;
    }

    public void setViewX(int viewX){
        this.viewX = viewX;
    }

    public int getViewY(){
        return viewY;
    }

    public void setViewY(int viewY){
        this.viewY = viewY;
    }

    public int getViewWidth(){
        return viewWidth;
    }

    public void setViewWidth(int viewWidth){
        this.viewWidth = viewWidth;
    }

    public int getViewHeight(){
        return viewHeight;
    }

    public void setViewHeight(int viewHeight){
        this.viewHeight = viewHeight;
    }

    /**
     * A FrameLayout skips onDraw unless setWillNotDraw(false) is called. Every
     * constructor does this.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // An offscreen layer makes the CLEAR below erase only the veil; drawn straight on the
        // canvas it would also erase whatever is already beneath.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawARGB(158, 0, 0, 0);// 设置背景颜色，这种是透明加上半黑
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // CLEAR writes transparent pixels wherever the shape covers, whatever the paint colour.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        RectF oval = new RectF(viewX,viewY,viewX+viewWidth,viewY+viewHeight);//这个区域是需要去掉颜色的
        // Corner radius is 10 px in both directions.
        canvas.drawRoundRect(oval, 10, 10, paint);//去掉边框内颜色
        // Composites the veil with its hole; children are drawn afterwards by dispatchDraw, so
        // they sit above the veil.
        canvas.restoreToCount(layer);
    }
}
