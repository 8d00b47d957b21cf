/*
 * An ImageView that scales itself by the scale field (0.95 by default) while pressed and scales
 * back on release or cancel. A click is reported when the finger is still inside the content at
 * the end of the press animation. Touch handling only records positions and posts message 1 or 6
 * to a ScaleAnimationHandler. That handler repeatedly calls applyScale with the current image
 * matrix, pivoting on the content center.
 */
package com.selnedor.android.library.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {

	private int contentWidth;
	private int contentHeight;
	private boolean touchEnabled = true;
	private int degree = 10;
	private boolean needsInit = true;
	float scale = 0.95f;
	boolean scaleReady = true;
	boolean moved = false;
	private boolean centerTouch = false;

	boolean horizontalDrag = false;
	float deltaX = 0, deltaY = 0;
	ScaleClickListener clickListener = null;
	Handler animationHandler = new ScaleAnimationHandler(this);

	private Camera camera = new Camera();

	public ScaleImageView(Context context) {
		super(context);
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnClickIntent(ScaleClickListener listener) {
		clickListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Size is read on the first draw because width and height are zero before layout. It is
		// not refreshed if the view resizes later.
		if (needsInit) {
			needsInit = false;
			initSize();
		}
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
	}

	public void initSize() {
		contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		BitmapDrawable bd = (BitmapDrawable) this.getDrawable();
		bd.setAntiAlias(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		if (touchEnabled) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				float touchx = event.getX();
				float touchy = event.getY();
				// For example, 300x300 content touched at (50,150) gives deltaX 100 and deltaY 0,
				// so horizontalDrag is true. Since 50 is not between 100 and 200, centerTouch is
				// false.
				deltaX = contentWidth / 2 - touchx;
				deltaY = contentHeight / 2 - touchy;
				horizontalDrag = Math.abs(deltaX) > Math.abs(deltaY);
				centerTouch = touchx > contentWidth / 3 && touchx < contentWidth * 2 / 3
						&& touchy > contentHeight / 3 && touchy < contentHeight * 2 / 3;
				moved = false;
				animationHandler.sendEmptyMessage(1);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				animationHandler.sendEmptyMessage(6);
				break;
			case MotionEvent.ACTION_MOVE:
				float moveX = event.getX();
				float moveY = event.getY();
				// Leaving the content sets moved and coming back clears it. Only its value when
				// the press animation ends decides whether clickListener fires.
				if (moveX > contentWidth || moveY > contentHeight || moveX < 0 || moveY < 0) {
					moved = true;
				} else {
					moved = false;
				}
				break;
			}

		}
		return true;
	}

	/**
	 * Each call post-multiplies onto the given matrix, so steps compound. It switches to the
	 * MATRIX scale type on first use so that the matrix takes effect.
	 */
	final synchronized void applyScale(Matrix matrix, float scale) {
		if (getScaleType() != ScaleType.MATRIX) {
			setScaleType(ScaleType.MATRIX);
		}
		matrix.postScale(scale, scale, (int) (contentWidth * 0.5f), (int) (contentHeight * 0.5f));
		setImageMatrix(matrix);

	}

	public int getDegree() {
		return degree;
	}

	public void setDegree(int degree) {
		this.degree = degree;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public interface ScaleClickListener {
		public void onClick();
	}
}
