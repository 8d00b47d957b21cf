/*
 * Calendar cell view that keeps the circular-event drawing of its parent class but makes its
 * height follow its width.
 */
package com.talrivan.education.niuwa.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.selnedor.android.library.calendar.flexiblecalendar.view.CircularEventCellView;

public class ExampleCellView extends CircularEventCellView {
  public ExampleCellView(Context context) {
    super(context);
  }

  public ExampleCellView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ExampleCellView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The first pass fixes the width and the second reuses it. For example, a 160px width gives
    // 160 * 7 / 8 = 140px of height; integer division rounds down, so a 100px width gives 87px.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // height is fixed to 7/8 of the measured width
    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(this.getMeasuredWidth() * 7 / 8, 1073741824));
  }
}
