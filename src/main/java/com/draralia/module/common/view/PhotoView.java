/*
 * Both detectors see every touch event: pinches and double taps go through zoomBy, drags translate
 * zoomMatrix directly, and every change is clamped and then redrawn. Within this class only zoomBy
 * scales the matrix, and a return to 1x resets it, so the field scale always matches the matrix
 * scale and clampTranslation can rely on it. onDraw applies zoomMatrix on top of whatever the
 * superclass draws.
 */
package com.draralia.module.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.selnedor.android.library.view.SmartImageView;

/**
 * Image view that zooms: pinch to scale (1x to 3x) around the fingers, drag to move a zoomed
 * image, double tap to switch between 1x and 2x. The zoom is drawn on top of the scale type the
 * caller set, so at 1x the view looks like a plain ImageView. A single tap goes to the
 * OnViewTapListener.
 */
public class PhotoView extends SmartImageView {

	public interface OnViewTapListener {
		/**
		 * x and y are the tap position in the view.
		 */
		void onViewTap(View view, float x, float y);
	}

	static final float MIN_SCALE = 1f;
	static final float MID_SCALE = 2f;
	static final float MAX_SCALE = 3f;

	final Matrix zoomMatrix = new Matrix();
	float scale = MIN_SCALE;
	OnViewTapListener viewTapListener;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public PhotoView(Context context) {
		super(context);
		init(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event makes onTouchEvent report the gesture as handled, so the
				// view keeps receiving its moves and its up.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// A picture at 1x stays put, so the pager can take horizontal swipes.
				if (scale <= MIN_SCALE) {
					return false;
				}
				// distanceX and distanceY are the previous position minus the current one, so they
				// are negated to make the image follow the finger.
				zoomMatrix.postTranslate(-distanceX, -distanceY);
				clampTranslation();
				invalidate();
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Anything under 2x goes to 2x, and 2x or more goes back to 1x; for example, at
				// 2.5x the factor is 1 / 2.5 = 0.4 and zoomBy resets the matrix.
				float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
				zoomBy(target / scale, e.getX(), e.getY());
				return true;
			}

			// This fires only after the double-tap window has passed, so a double tap never also
			// counts as a single tap.
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (viewTapListener != null) {
					viewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
					return true;
				}
				return performClick();
			}
		});
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		this.viewTapListener = listener;
	}

	public float getScale() {
		return scale;
	}

	/**
	 * Scales by factor around (focusX, focusY), keeping the total between 1x and 3x; back at 1x
	 * the image returns to its place.
	 */
	void zoomBy(float factor, float focusX, float focusY) {
		// For example, at 2.5x a pinch factor of 1.5 asks for 3.75x, which is cut to 3x, so the
		// factor actually applied becomes 3 / 2.5 = 1.2.
		float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
		factor = target / scale;
		scale = target;
		if (scale <= MIN_SCALE) {
			zoomMatrix.reset();
		} else {
			zoomMatrix.postScale(factor, factor, focusX, focusY);
			clampTranslation();
		}
		invalidate();
	}

	/**
	 * Keeps the zoomed view area covering the view: no edge is pulled inside it.
	 */
	private void clampTranslation() {
		float[] values = new float[9];
		zoomMatrix.getValues(values);
		// The zoomed area is width * scale wide, so its left edge may sit between width - width *
		// scale and 0; with a width of 1000 at 2x that range is -1000 to 0. Before layout the
		// width is 0, so the offset is pinned to 0.
		float minX = getWidth() - getWidth() * scale;
		float minY = getHeight() - getHeight() * scale;
		float x = Math.max(minX, Math.min(0, values[Matrix.MTRANS_X]));
		float y = Math.max(minY, Math.min(0, values[Matrix.MTRANS_Y]));
		zoomMatrix.postTranslate(x - values[Matrix.MTRANS_X], y - values[Matrix.MTRANS_Y]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The scale detector's result is ignored; whether the event counts as handled depends on
		// the gesture detector or on a pinch in progress.
		scaleDetector.onTouchEvent(event);
		boolean handled = gestureDetector.onTouchEvent(event);
		if (scale > MIN_SCALE && getParent() != null) {
			// While zoomed the drag belongs to the picture, not to the pager around it.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return handled || scaleDetector.isInProgress();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.concat(zoomMatrix);
		super.onDraw(canvas);
		canvas.restore();
	}
}
