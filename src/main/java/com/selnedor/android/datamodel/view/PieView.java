/*
 * Draws a grey full ring, then a round-capped arc from the top going clockwise, whose sweep is the
 * percentage times the animation factor. The animated value is formatted and written centred in
 * the ring. Stroke width and text size scale with screen density.
 */
package com.selnedor.android.datamodel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise to a percentage (0 to 100) with the value written in the middle
 * through a format such as "%d分". setAnimFloat (0 to 1) animates the fill and the number.
 */
public class PieView extends View {
	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	private float mPercentage;
	private float animFloat = 1f;
	private String format = "%d";

	public PieView(Context context) {
		this(context, null);
	}

	public PieView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(8 * density);
		trackPaint.setColor(Color.parseColor("#eeeeee"));
		fillPaint.setStyle(Paint.Style.STROKE);
		fillPaint.setStrokeWidth(8 * density);
		fillPaint.setStrokeCap(Paint.Cap.ROUND);
		fillPaint.setColor(Color.parseColor("#26b36b"));
		textPaint.setColor(Color.parseColor("#202020"));
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(24 * density);
	}

	public void setmPercentage(float percentage) {
		this.mPercentage = Math.max(0f, Math.min(100f, percentage));
		invalidate();
	}

	public void setAnimFloat(float value) {
		// Clamped so that neither the sweep nor the number ever passes the set percentage.
		this.animFloat = Math.max(0f, Math.min(1f, value));
		invalidate();
	}

	/**
	 * The format of the number in the middle; it gets the shown value as an int.
	 */
	public void setFormat(String format) {
		this.format = format;
		invalidate();
	}

	/**
	 * The text in the middle for the current animation step.
	 */
	String getText() {
		// The cast truncates toward zero, so 75% at anim 0.5 shows 37 with the default format. The
		// format must take one int, or String.format throws while drawing.
		return String.format(format, (int) (mPercentage * animFloat));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float stroke = fillPaint.getStrokeWidth();
		// The stroke is centred on the oval's edge, so subtracting its width keeps the outer half
		// inside the view. For example, a 200 by 150 view with a 24 px stroke gives a 126 px
		// circle at left 37, top 12.
		float size = Math.min(getWidth(), getHeight()) - stroke;
		float left = (getWidth() - size) / 2f;
		float top = (getHeight() - size) / 2f;
		oval.set(left, top, left + size, top + size);
		canvas.drawArc(oval, 0, 360, false, trackPaint);
		// -90 degrees is the top of the ring; 75% at full animation sweeps 270 degrees clockwise.
		canvas.drawArc(oval, -90, 360f * mPercentage / 100f * animFloat, false, fillPaint);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Moving the baseline by half of ascent plus descent centres the glyphs vertically on the
		// view's middle.
		canvas.drawText(getText(), getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
	}
}
