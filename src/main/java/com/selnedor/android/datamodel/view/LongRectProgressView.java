/*
 * Draws a grey rounded track across the whole view, then a rounded fill whose width is the view
 * width times the percentage times the animation factor. A left-aligned, single-line TextView is
 * its only child and holds the label. The fill colour comes from the final percentage, not from
 * the animated width, so it does not change during the animation.
 */
package com.selnedor.android.datamodel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A long rounded bar that fills to a percentage (0 to 100) and shows a text inside. The fill
 * colour follows the percentage: the "good" colour at or above its threshold, the "bad" colour at
 * or below its threshold, the plain fill colour between. setAnimFloat (0 to 1) animates the
 * fill up to the percentage.
 */
public class LongRectProgressView extends FrameLayout {
	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private final TextView innerTextView;

	private float mPercentage;
	private float animFloat = 1f;
	private int fillColor = Color.parseColor("#14b9d6");
	private int fillGoodColor;
	/**
	 * With the Float.MAX_VALUE default, the good colour is never used until setFillGoodColor is
	 * called.
	 */
	private float goodThreshold = Float.MAX_VALUE;
	private int fillBadColor;
	/**
	 * With the -1 default, the bad colour is never used, because the fraction is never below 0.
	 */
	private float badThreshold = -1f;

	public LongRectProgressView(Context context) {
		this(context, null);
	}

	public LongRectProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// FrameLayout skips onDraw by default; without this call the bar is never drawn.
		setWillNotDraw(false);
		trackPaint.setColor(Color.parseColor("#eeeeee"));
		innerTextView = new TextView(context);
		innerTextView.setGravity(Gravity.CENTER_VERTICAL);
		innerTextView.setTextSize(12);
		innerTextView.setSingleLine(true);
		addView(innerTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
	}

	public TextView getInnerTextView() {
		return innerTextView;
	}

	public void setInnerText(String text) {
		innerTextView.setText(text);
	}

	public void setInnerTextWidth(int width) {
		LayoutParams params = (LayoutParams) innerTextView.getLayoutParams();
		params.width = width;
		innerTextView.setLayoutParams(params);
	}

	public void setTextColor(int color) {
		innerTextView.setTextColor(color);
	}

	/**
	 * Percentage 0 to 100; values outside are clamped.
	 */
	public void setmPercentage(float percentage) {
		this.mPercentage = Math.max(0f, Math.min(100f, percentage));
		invalidate();
	}

	public void setAnimFloat(float value) {
		this.animFloat = value;
		invalidate();
	}

	public void setFillColor(int color) {
		this.fillColor = color;
		invalidate();
	}

	/**
	 * Colour used when the fraction filled (0 to 1) is at least the threshold.
	 */
	public void setFillGoodColor(int color, float threshold) {
		this.fillGoodColor = color;
		this.goodThreshold = threshold;
		invalidate();
	}

	/**
	 * Colour used when the fraction filled (0 to 1) is at most the threshold.
	 */
	public void setFillBadColor(int color, float threshold) {
		this.fillBadColor = color;
		this.badThreshold = threshold;
		invalidate();
	}

	/**
	 * The fill colour for the current percentage.
	 */
	int currentFillColor() {
		float fraction = mPercentage / 100f;
		// Good is tested first, so the good colour wins when the thresholds overlap. For example,
		// 60% with good at 0.5 and bad at 0.7 gives the good colour.
		if (fraction >= goodThreshold)
			return fillGoodColor;
		if (fraction <= badThreshold)
			return fillBadColor;
		return fillColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = getHeight() / 2f;
		rect.set(0, 0, getWidth(), getHeight());
		canvas.drawRoundRect(rect, radius, radius, trackPaint);
		// animFloat is clamped here rather than in its setter, so any value still gives a fill
		// between empty and the full percentage. For example, width 300 at 40% with anim 0.5 gives
		// 60 px.
		float filled = getWidth() * mPercentage / 100f * Math.max(0f, Math.min(1f, animFloat));
		if (filled > 0) {
			fillPaint.setColor(currentFillColor());
			// When the view is wider than it is tall, any non-zero fill is at least as wide as the
			// bar is high, so both round ends form a full circle. For example, height 20, width
			// 300 and filled 15 draws 20 px.
			rect.set(0, 0, Math.max(filled, Math.min(getHeight(), getWidth())), getHeight());
			canvas.drawRoundRect(rect, radius, radius, fillPaint);
		}
		super.onDraw(canvas);
	}
}
