/*
 * Draws a horizontal row of rounded rectangles as a page indicator, one per page, filling the one
 * at the current index with the on color and all others with the off color. Sizes and colors are
 * read from XML attributes at construction, the view size is captured in onLayout, and onDraw uses
 * both to lay out the row. setCurrentItem schedules a redraw, while setTotalCount and setPadding
 * only store values that take effect on the next draw.
 */
package com.talrivan.education.niuwa.libwh.function.test.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.education.niuwa.libwh.R;

public class PageRectangleControlView extends View {

  /**
   * Number of rectangles drawn; zero or a negative count draws nothing.
   */
  private int totalCount = 0;

  private int currentItem = 0;

  private int itemPadding;

  private float itemWidth;

  private Paint paint;

  private float viewWidth;

  private float viewHeight;

  private int colorOff;

  private int colorOn;

  private float itemRadius;

  public PageRectangleControlView(Context context) {
    super(context);
  }

  public PageRectangleControlView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  public PageRectangleControlView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(attrs);
  }

  /**
   * Each attribute falls back to a default when absent: 16dp width, 4dp padding, gray off color,
   * black on color and a 16dp corner radius.
   */
  private void initAttributes(AttributeSet attrs) {
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PageRectangleControlView, 0, 0);
    itemWidth = a.getDimension(R.styleable.PageRectangleControlView_item_width, DensityUtils.dpToPx(16));
    itemPadding = a.getDimensionPixelOffset(R.styleable.PageRectangleControlView_item_padding, DensityUtils.dpToPx(4));
    colorOff = a.getColor(R.styleable.PageRectangleControlView_ColorOff, Color.GRAY);
    colorOn =
        a.getColor(R.styleable.PageRectangleControlView_ColorOn, Color.BLACK);
    itemRadius = a.getDimension(R.styleable.PageRectangleControlView_item_radius, DensityUtils.dpToPx(16));
    a.recycle();
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
  }

  public void setTotalCount(int totalCount) {
    this.totalCount = totalCount;
  }

  public int getPadding() {
    return itemPadding;
  }

  public void setPadding(int padding) {
    this.itemPadding = padding;
  }

  /**
   * The index may exceed the count because onDraw wraps it with a modulo; postInvalidate lets this
   * be called off the UI thread.
   */
  public void setCurrentItem(int index) {
    currentItem = index;
    postInvalidate();
  }

  public int getCurrentItem() {
    return currentItem;
  }

  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    viewWidth = getWidth();
    viewHeight = getHeight();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int x0;
    int y0;
    int x1;
    int y1;
    if ((totalCount) > 0) {
      // Starts the row at half the width left over after reserving width plus padding per item;
      // e.g. width 200 and 3 items of 16px with 4px padding leave 140, so x0 is 70 and the items
      // span 72 to 88, 90 to 106 and 108 to 124.
      x0 = (int) (((viewWidth - (totalCount * (itemWidth + itemPadding))) * 0.5f));
      for (int i = 0; i < totalCount; i++) {
        x0 = (int) (x0 + (0.5f * itemPadding));
        x1 = (int) (x0 + itemWidth + 0.5f);
        y0 = (int) (0 + 0.5f);
        y1 = (int) (y0 + viewHeight + 0.5f);
        // Wraps the current index into range, so index 5 with 3 items lights item 2.
        if ((currentItem % totalCount) == i) {
          RectF rect = new RectF(x0, y0, x1, y1);
          paint.setColor(colorOn);
          canvas.drawRoundRect(rect, itemRadius, itemRadius, paint);
        } else {
          RectF rect = new RectF(x0, y0, x1, y1);
          paint.setColor(colorOff);
          canvas.drawRoundRect(rect, itemRadius, itemRadius, paint);
        }
        // the next item starts after the end of this one
        x0 = x1;
      }
    }
  }
}
