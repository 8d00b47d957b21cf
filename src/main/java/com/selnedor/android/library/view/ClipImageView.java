/*
 * Shows an image under a matrix so the user can drag, pinch and double-tap it while it stays over
 * a centred square crop box of cropSize pixels. After the first global layout with a drawable,
 * initBaseMatrix fits the image to the box and view; user changes then pile up in suppMatrix, and
 * the shown matrix is the base followed by supp. Touches go through GestureHandler, and every
 * change passes through applyMatrix, which first shifts the image back over the crop box.
 * ZoomAnimation runs double-tap zooms as a chain of posted steps.
 */
package com.selnedor.android.library.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.selnedor.android.library.row.DensityUtils;

public class ClipImageView extends ImageView implements View.OnTouchListener,	ViewTreeObserver.OnGlobalLayoutListener {

	// 最小放大比例
	private float minScale = 1.0f;
	// 中级放大比例
	private float midScale = 2.0f;
	// 最大放大比例
	private float maxScale = 4.0f;

	// 裁剪框大小
	private int cropSize = 416;

	// 手势控制器
	private GestureHandler gestureHandler;

	/**
	 * Set once initBaseMatrix has run with a drawable; later layouts then keep the same base
	 * matrix.
	 */
	private boolean imageFitted;

	private final Matrix baseMatrix = new Matrix();
	// 最终显示矩阵
	private final Matrix displayMatrix = new Matrix();
	/**
	 * User zoom and drag relative to baseMatrix; getScale reads its X scale, so minScale, midScale
	 * and maxScale are measured against the base fit, not the raw bitmap.
	 */
	private final Matrix suppMatrix = new Matrix();
	// 图片边界
	private final RectF displayRect = new RectF();
	/**
	 * Scratch array reused by getScale so no array is allocated on each scale event.
	 */
	private final float[] matrixValues = new float[9];

	public ClipImageView(Context context) {
		this(context, null);
	}

	public ClipImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public ClipImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		super.setScaleType(ScaleType.MATRIX);
		setOnTouchListener(this);
		gestureHandler = new GestureHandler(getContext());
		// Replaces the field default with 208 dp converted to pixels, so the crop box follows
		// screen density.
		cropSize = DensityUtils.dp2px(208);
	}

	/**
	 * 基本设置
	 */
	private void initBaseMatrix() {
		super.setScaleType(ScaleType.MATRIX);
		Drawable d = getDrawable();
		if (d != null) {

			float viewWidth = getWidth();
			float viewHeight = getHeight();
			int drawableWidth = d.getIntrinsicWidth();
			int drawableHeight = d.getIntrinsicHeight();
			float scale;
			// The shorter side drives the fit (height for landscape images). If it is smaller than
			// the box, it is scaled up to exactly cropSize and minScale is 1; otherwise the image
			// fits the view on that side and minScale shrinks that side to cropSize. Example: view
			// 1080 wide, drawable 600x800, crop 416: scale 1080/600 = 1.8, minScale 416/1080 ≈
			// 0.385.
			if (drawableWidth <= drawableHeight) {
				if (drawableWidth < cropSize) {
					baseMatrix.reset();
					scale = (float) cropSize / (float) drawableWidth;
					baseMatrix.postScale(scale, scale);
					minScale = 1.0f;
				} else {

					baseMatrix.reset();
					scale = viewWidth / (float) drawableWidth;
					baseMatrix.postScale(scale, scale);
					minScale = (float) cropSize / viewWidth;
				}
			} else {
				if (drawableHeight < cropSize) {
					baseMatrix.reset();
					scale = (float) cropSize / (float) drawableHeight;
					baseMatrix.postScale(scale, scale);
					minScale = 1.0f;
				} else {
					baseMatrix.reset();
					scale = viewHeight / (float) drawableHeight;
					baseMatrix.postScale(scale, scale);
					minScale = (float) cropSize / viewHeight;
				}
			}
			// Double-tap steps and the pinch ceiling are fixed multiples of minScale; with
			// minScale 1 they are 2 and 4.
			this.midScale = 2 * minScale;
			this.maxScale = 4 * minScale;

			// 缩放后的图片大小
			float imageWidth = scale * (drawableWidth);
			float imageHeight = scale * (drawableHeight);
			// 预平移
			float transalteX = (viewWidth - imageWidth) / 2F;
			float transalteY = (viewHeight - imageHeight) / 2F;
			baseMatrix.postTranslate(transalteX, transalteY);
			// Clearing supp here shows the image at the base fit before any gesture.
			resetSuppMatrix();
			imageFitted = true;
		}
	}

	/**
	 * 触摸
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureHandler.handleTouch(event);
	}

	/**
	 * 当前缩放比例
	 */
	public final float getScale() {
		suppMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	/**
	 * 整体布局监听
	 */
	@Override
	public void onGlobalLayout() {

		// Width and height are only known after layout, which is why the base is built here and
		// not in the constructor.
		if (!imageFitted) {
			initBaseMatrix();
		}

	}

	@Override
	protected void onAttachedToWindow() {

		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removing on detach stops the view tree from calling back a detached view.
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	/**
	 * 应用变化
	 */
	private void applyMatrix() {

		// The clamp must come before setImageMatrix so no frame shows the image off the crop box.
		centerImage();
		setImageMatrix(getDisplayMatrix());
	}

	/**
	 * 居中
	 */
	private void centerImage() {

		// rect is the shared displayRect, overwritten by the next getDisplayRect call; with no
		// drawable it is null and nothing moves.
		RectF rect = getDisplayRect(getDisplayMatrix());
		if (rect != null) {

			float viewWidth = getWidth();
			float viewHeight = getHeight();

			float deltaX = 0;
			float deltaY = 0;
			// The box spans (viewHeight - cropSize)/2 to (viewHeight + cropSize)/2; an image edge
			// inside that span is pulled back to it. Example: view 1920, crop 416, box 752..1168;
			// a top at 800 gives deltaY -48. If both edges are inside, the bottom check runs last
			// and wins.
			if (rect.top > (viewHeight - cropSize) / 2.f) {
				deltaY = (viewHeight - cropSize) / 2.f - rect.top;
			}
			if (rect.bottom < (viewHeight + cropSize) / 2.f) {
				deltaY = (viewHeight + cropSize) / 2.f - rect.bottom;
			}

			if (rect.left > (viewWidth - cropSize) / 2.f) {
				deltaX = (viewWidth - cropSize) / 2.f - rect.left;
			}
			if (rect.right < (viewWidth + cropSize) / 2.f) {
				deltaX = (viewWidth + cropSize) / 2.f - rect.right;
			}

			// Only translation is added, so getScale is unchanged by the clamp.
			suppMatrix.postTranslate(deltaX, deltaY);
		}
	}

	/**
	 * 获取显示大小
	 */
	private RectF getDisplayRect(Matrix matrix) {
		Drawable d = getDrawable();
		if (d != null) {
			displayRect.set(0, 0, d.getIntrinsicWidth(),
					d.getIntrinsicHeight());
			matrix.mapRect(displayRect);
			return displayRect;
		}
		return null;
	}

	/**
	 * 重置设置
	 */
	private void resetSuppMatrix() {
		if (suppMatrix != null) {
			suppMatrix.reset();
			setImageMatrix(getDisplayMatrix());
		}
	}

	/**
	 * 获取设置
	 */
	protected Matrix getDisplayMatrix() {

		// Base first, then supp, so user scaling and moves act in view coordinates on the already
		// fitted image.
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	/**
	 * 手势控制
	 * 
	 */
	private class GestureHandler extends GestureDetector.SimpleOnGestureListener implements
			ScaleGestureDetector.OnScaleGestureListener {

		private final GestureDetector gestureDetector;
		private final ScaleGestureDetector scaleDetector;
		private final float touchSlop;

		private float lastX;
		private float lastY;
		/**
		 * Pointer count of the previous event; a change resets the drag anchor so adding or
		 * lifting a finger does not make the image jump.
		 */
		private int lastPointerCount;
		private boolean dragging;
		private VelocityTracker velocityTracker;

		public GestureHandler(Context context) {
			this.scaleDetector = new ScaleGestureDetector(context, this);
			this.gestureDetector = new GestureDetector(context, this);
			this.gestureDetector.setOnDoubleTapListener(this);
			this.touchSlop = ViewConfiguration.get(context)
					.getScaledTouchSlop();
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			float scale = getScale();
			float scaleFactor = detector.getScaleFactor();
			if (getDrawable() != null
					&& ((scale < maxScale && scaleFactor > 1f) || (scale > minScale && scaleFactor < 1f))) {
				if (scaleFactor * scale < minScale) {
					scaleFactor = minScale / scale;
				}
				if (scaleFactor * scale > maxScale) {
					scaleFactor = maxScale / scale;
				}
				suppMatrix.postScale(scaleFactor, scaleFactor,
						getWidth() / 2, getHeight() / 2);
				applyMatrix();
			}
			// Returning true makes the detector measure the next factor from this event, so
			// factors do not compound.
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {

		}

		/**
		 * 处理触摸
		 */
		public boolean handleTouch(MotionEvent event) {
			// An event the GestureDetector consumes, such as a double tap, skips pinch and drag
			// handling.
			if (!gestureDetector.onTouchEvent(event)) {
				scaleDetector.onTouchEvent(event);
				int pointerCount = event.getPointerCount();
				float x = 0;
				float y = 0;
				// Drag follows the average of all pointers, so two fingers also pan during a
				// pinch.
				for (int i = 0; i < pointerCount; i++) {
					x += event.getX(i);
					y += event.getY(i);
				}
				x /= pointerCount;
				y /= pointerCount;
				if (pointerCount != lastPointerCount) {
					dragging = false;
					if (velocityTracker != null) {
						velocityTracker.clear();
					}
					lastX = x;
					lastY = y;
				}
				lastPointerCount = pointerCount;
				// getAction is not masked, so pointer down and up events match no case; the
				// pointer-count check above covers them.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					if (velocityTracker == null) {
						velocityTracker = VelocityTracker.obtain();
					} else {
						velocityTracker.clear();
					}
					velocityTracker.addMovement(event);
					lastX = x;
					lastY = y;
					dragging = false;
					break;
				case MotionEvent.ACTION_MOVE:

					float dx = x - lastX;
					float dy = y - lastY;
					if (!dragging) {
						// Once past touchSlop, the first step applies the whole offset from the
						// anchor, so the image catches up with the finger.
						dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
					}
					if (dragging) {
						if (getDrawable() != null) {
							suppMatrix.postTranslate(dx, dy);
							applyMatrix();
						}
						lastX = x;
						lastY = y;
						if (velocityTracker != null) {
							velocityTracker.addMovement(event);
						}
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// Zero forces the next event to reset the anchor.
					lastPointerCount = 0;
					if (velocityTracker != null) {
						velocityTracker.recycle();
						velocityTracker = null;
					}
					break;
				}
			}
			// Always true, so this view keeps receiving the rest of the gesture.
			return true;
		}

		/**
		 * 双击处理
		 */
		@Override
		public boolean onDoubleTap(MotionEvent e) {

			try {
				float scale = getScale();
				float x = getWidth() / 2;
				float y = getHeight() / 2;

				// Cycles by user scale. Example with minScale 1: scale 1 zooms to 2, 2 to 4, 4
				// back to 1; any scale below mid goes to mid. Zoom centres on the view, not the
				// tap.
				if (scale < midScale) {
					post(new ZoomAnimation(scale, midScale, x, y));
					return true;
				} else if (scale >= midScale && scale < maxScale) {
					post(new ZoomAnimation(scale, maxScale, x, y));
				} else {
					post(new ZoomAnimation(scale, minScale, x, y));
				}
			} catch (Exception e2) {
				return true;
			}

			return true;
		}

	}

	/**
	 * 缩放动画
	 * 
	 * 
	 */
	private class ZoomAnimation implements Runnable {

		private final float targetScale;
		private final float focalX;
		private final float focalY;
		private final float stepScale;

		public ZoomAnimation(float currentScale, float targetScale, float focalX, float focalY) {
			this.targetScale = targetScale;
			this.focalX = focalX;
			this.focalY = focalY;
			if (currentScale < targetScale) {
				// Grows or shrinks the scale by 7% per step.
				stepScale = 1.07f;
			} else {
				stepScale = 0.93f;
			}
		}

		@Override
		public void run() {
			// One step per run; the runnable re-posts itself until the target scale is reached.
			suppMatrix.postScale(stepScale, stepScale, focalX, focalY);
			applyMatrix();
			float currentScale = ClipImageView.this.getScale();
			// 已到达或越过目标比例时，修正为目标比例
			if (!((stepScale > 1f && currentScale < targetScale) || (stepScale < 1f && targetScale < currentScale))) {

				// Reached or passed the target: scales by target/current to land on it exactly.
				// Example from 1 to 2: 1.07^10 ≈ 1.967 is still short and re-posts; 1.07^11 ≈
				// 2.105 passes, so the last factor is 2/2.105 ≈ 0.95.
				float scale = targetScale / currentScale;
				suppMatrix.postScale(scale, scale, focalX, focalY);
				applyMatrix();
			} else {
				// Each run does one step, then goes back on the view's message queue.
				post(this);
			}
		}
	}
}
