/*
 * Draws a centred row of page dots, one per page, with the current page's dot drawn by the on
 * drawable and the rest by the off drawable. Cell size, inner padding and both drawables come from
 * XML attributes, with defaults when absent. Size is captured in onLayout and used by onDraw. Only
 * setCurrentItem requests a redraw, so setTotalCount and setPadding take effect on the next draw.
 */
package com.draralia.module.common.ui_widget_module;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.talrivan.app.R;

public class PageControlView  extends View {
	
	private int totalCount = 0; // for total count 
	private float viewWidth, viewHeight; // for layout size.
	private int currentItem = 0; // for current index.
	
	private int padding; // for cell padding 
	/**
	 * Width and height of each square cell in pixels; defaults to 16dp.
	 */
	private float cellLength;
	private Drawable offDrawable, onDrawable;
	
	public PageControlView(Context context) {
		super(context);
		readAttributes(context, null);
	}
	
	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}
	
	public PageControlView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}
	
	private void readAttributes(Context context, AttributeSet attrs){
		TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.PageControlView, 0, 0);
		cellLength = styledAttributes.getDimension(R.styleable.PageControlView_cellLength, dpToPx(context, 16));
		padding = styledAttributes.getDimensionPixelOffset(R.styleable.PageControlView_paddingInternal, getResources().getDimensionPixelOffset(R.dimen.turn_padding));
		offDrawable = styledAttributes.getDrawable(R.styleable.PageControlView_drawableOff);
		onDrawable = styledAttributes.getDrawable(R.styleable.PageControlView_drawableOn);
		// Attributes left unset fall back to the library's default dot drawables.
		offDrawable = offDrawable != null ? offDrawable : context.getResources().getDrawable(R.drawable.libcore_emoji_page_dot_normal);
		onDrawable = onDrawable != null ? onDrawable : context.getResources().getDrawable(R.drawable.libcore_emoji_page_dot_focused);
		// The TypedArray is returned to the pool once every value has been read.
		styledAttributes.recycle();
	}
	
	/**
	 * Sets the number of page dots.
	 */
	public void setTotalCount(int totalCount){
		this.totalCount = totalCount;
	}

	public int getPadding() {
		return padding;
	}

	public void setPadding(int padding) {
		this.padding = padding;
	}

	public void setCurrentItem(int curr){
		currentItem = curr;
		postInvalidate();
	}
	
	public int getCurrentItem(){
		return currentItem;
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		viewWidth = getWidth();
		viewHeight = getHeight();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (totalCount > 0) {
			// With width 200 and 5 cells of 16, the row starts at 100 - 40 = 60; with padding 4
			// the first dot spans x 64 to 72.
			float left = viewWidth * 0.5f - totalCount * cellLength * 0.5f;
			float top = viewHeight * 0.5f - cellLength * 0.5f;
			// When padding * 2 is at least cellLength, this size is zero or negative and the dots
			// get empty bounds.
			final float layoutSize = cellLength - padding * 2;
			for (int i = 0; i < totalCount; ++i) {
				int x = (int) (left + i * cellLength + padding + 0.5f);
				int y = (int) (top + padding + 0.5f);
				int width = (int) (x + layoutSize + 0.5f);
				int height = (int) (y + layoutSize + 0.5f);
				// The index wraps: currentItem 7 with 5 dots highlights dot 2. A negative
				// currentItem leaves a negative remainder, so no dot is highlighted.
				if (currentItem % totalCount == i) {
					onDrawable.setBounds(x, y, width, height);
					onDrawable.draw(canvas);
				} else {
					offDrawable.setBounds(x, y, width, height);
					offDrawable.draw(canvas);
				}
			}
		}
	}
	
	private float dpToPx(Context context, float dp){
		Resources r = context.getResources();
		// Multiplies dp by the display density to get pixels.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	}
}
