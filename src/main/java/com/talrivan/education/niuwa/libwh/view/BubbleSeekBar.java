/*
 * A horizontal slider whose value runs from min to max, with a text bubble shown in a separate
 * window above the thumb during a drag. Touch positions are clamped to the track and turned into a
 * fractional progress. On release, progress is rounded to the nearest whole step and the bubble
 * slides by the same distance. reset recomputes the track geometry after size, progress or max
 * changes, and the bubble is attached, moved and removed through the WindowManager using this
 * view's window token.
 */
package com.talrivan.education.niuwa.libwh.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;

/**
 * 带气泡的拖动条：拖动时在手指上方的窗口里显示当前值（听写速度），松手后吸附到最近的整数档位。
 * The progress runs from min to max in whole steps; the bubble text is the dictation delay of the
 * step, (progress + 1) * 2 seconds.
 */
public class BubbleSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress, float progressFloat);

        void onProgressActionUp(int progress, float progressFloat);

        void onProgressFinally(int progress, float progressFloat);
    }

    /**
     * The floating bubble that shows the value above the thumb.
     */
    static class BubbleView extends TextView {
        BubbleView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(Color.WHITE);
            setTextSize(14);
            setBackgroundColor(0xff22c064);
            int pad = DensityUtils.dpToPx(8);
            setPadding(pad, pad / 2, pad, pad / 2);
        }

        void setProgressText(String text) {
            setText(text);
        }
    }

    /**
     * The default range 0..4 gives five steps, shown as 2 to 10 seconds.
     */
    float min = 0;
    float max = 4;
    /**
     * Fractional while dragging; whole once snapToStep runs.
     */
    float progress;

    boolean alwaysShowBubble = false;
    boolean animating;
    boolean bubbleReady;
    boolean delayElapsed;
    /**
     * Used both for the snap slide and for the bubble fade-in.
     */
    long animDuration = 200;

    /** x of the thumb centre inside this view */
    float thumbPosition;
    /** left end of the track inside this view */
    float trackLeft;
    /** length of the track in view pixels */
    float trackLength;
    /** length of the same track in bubble (window) pixels; the bubble moves 1:1 with the thumb */
    float trackWidth;

    float animatedValue;
    /**
     * Set by snapToStep from the bubble and thumb positions at the moment the slide starts.
     */
    float animStartValue;
    /** thumb position when an animation starts */
    float baseProgressX;
    float bubbleX;
    float bubbleStartX;

    WindowManager windowManager;
    WindowManager.LayoutParams bubbleLayoutParams;
    BubbleView bubbleView;
    OnProgressChangedListener progressListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int trackHeight = DensityUtils.dpToPx(3);
    private final int thumbRadius = DensityUtils.dpToPx(10);
    /**
     * Reused buffer for this view's screen position, filled on each placeBubble.
     */
    private final int[] location = new int[2];

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bubble is added to the window manager, not as a child, so it is not clipped to this
        // view's bounds.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        bubbleView = new BubbleView(context);
        bubbleView.setAlpha(0);
        bubbleLayoutParams = new WindowManager.LayoutParams();
        bubbleLayoutParams.gravity = Gravity.START | Gravity.TOP;
        bubbleLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        bubbleLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        bubbleLayoutParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable and not touchable, so touches still reach the slider beneath.
        bubbleLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        bubbleLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // The bubble is measured before it joins the window, and a measured TextView needs params.
        bubbleView.setLayoutParams(bubbleLayoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height wraps the thumb diameter plus vertical padding, and the width takes what the
        // parent offers.
        int height = thumbRadius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new BubbleSeekBarResetRunnable(this));
    }

    /**
     * Recomputes the track from the current size and puts the thumb back on the current progress.
     */
    void reset() {
        // The track is inset by the thumb radius at both ends so the whole thumb circle stays
        // inside the view.
        trackLeft = getPaddingLeft() + thumbRadius;
        // Kept at least 1 so moveThumb never divides by zero on a zero-width view. With width 600,
        // no padding and radius 30, trackLeft is 30 and the length is 540.
        trackLength = Math.max(1, getWidth() - getPaddingRight() - thumbRadius - trackLeft);
        trackWidth = trackLength;
        // With progress 2 on 0..4 and that track, the thumb sits at 30 + 0.5 * 540 = 300.
        thumbPosition = trackLeft + (progress - min) / (max - min) * trackLength;
        bubbleReady = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Grey remainder first, then the green filled part, the step dots and the thumb drawn over
        // it.
        float cy = getHeight() / 2f;
        float right = trackLeft + trackLength;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(trackHeight);
        paint.setColor(0xffdddddd);
        canvas.drawLine(thumbPosition, cy, right, cy, paint);
        paint.setColor(0xff22c064);
        canvas.drawLine(trackLeft, cy, thumbPosition, cy, paint);
        // section marks
        int sections = Math.round(max - min);
        for (int i = 0; i <= sections && sections > 0; i++) {
            canvas.drawCircle(trackLeft + trackLength * i / sections, cy, trackHeight, paint);
        }
        canvas.drawCircle(thumbPosition, cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking over the drag once it begins.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(event.getX());
                delayElapsed = false;
                post(new BubbleSeekBarStartRunnable(this));
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(event.getX());
                // The bubble follows the thumb on every move; placeBubble updates the window only
                // once the bubble is attached.
                placeBubble();
                if (progressListener != null) {
                    progressListener.onProgressChanged(getProgress(), getProgressFloat());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (progressListener != null) {
                    // The listener gets the unrounded float before snapping, alongside the rounded
                    // int.
                    progressListener.onProgressActionUp(getProgress(), getProgressFloat());
                }
                snapToStep();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        // Clamped to the track, then mapped linearly: with trackLeft 30, length 540 and range
        // 0..4, x 165 gives progress 1.0.
        thumbPosition = Math.max(trackLeft, Math.min(trackLeft + trackLength, x));
        progress = min + (thumbPosition - trackLeft) / trackLength * (max - min);
        invalidate();
    }

    /**
     * Slides the thumb and the bubble to the nearest whole step; the end listener reports the
     * final value.
     */
    private void snapToStep() {
        // Math.round sends halves up, so 2.5 snaps to 3.
        float target = Math.round(progress);
        float targetX = trackLeft + (target - min) / (max - min) * trackLength;
        placeBubble();
        baseProgressX = thumbPosition;
        bubbleStartX = bubbleX;
        animStartValue = bubbleX;
        // The bubble moves by the thumb's remaining distance times trackWidth/trackLength; reset
        // makes that ratio 1, so both travel the same number of pixels.
        ValueAnimator animator = ValueAnimator.ofFloat(bubbleX, bubbleX + (targetX - thumbPosition) * trackWidth / trackLength);
        animator.setDuration(animDuration);
        animator.addUpdateListener(new BubbleSeekBarUpdateListener(this));
        animator.addListener(new BubbleSeekBarEndListener(this));
        animating = true;
        // Set before the animation runs, so getProgress during the slide already reports the
        // snapped step.
        progress = target;
        animator.start();
    }

    private void placeBubble() {
        getLocationOnScreen(location);
        bubbleView.setProgressText(getDictationSpeedBubleString());
        bubbleView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Centres the bubble over the thumb in screen coordinates and lifts it 8 dp above this
        // view's top edge.
        bubbleX = location[0] + thumbPosition - bubbleView.getMeasuredWidth() / 2f;
        bubbleLayoutParams.x = (int) (bubbleX + 0.5f);
        bubbleLayoutParams.y = location[1] - bubbleView.getMeasuredHeight() - DensityUtils.dpToPx(8);
        // Before show attaches the bubble, only its params and text are prepared, since
        // updateViewLayout on an unattached view throws.
        if (bubbleView.getParent() != null) {
            windowManager.updateViewLayout(bubbleView, bubbleLayoutParams);
        }
    }

    /**
     * Fades the bubble in; the show listener attaches it to the window when the fade starts.
     */
    void show() {
        // Returns when the bubble is already attached, or when this view has no window to attach
        // it to.
        if (bubbleView.getParent() != null || getWindowToken() == null) {
            return;
        }
        placeBubble();
        // An application-type window needs this view's token to be added.
        bubbleLayoutParams.token = getWindowToken();
        bubbleView.setAlpha(0);
        bubbleView.animate().alpha(1f).setDuration(animDuration).setListener(new BubbleSeekBarShowListener(this)).start();
    }

    void hide() {
        // Hidden around the removal and made visible again afterwards, ready for the next show.
        bubbleView.setVisibility(View.GONE);
        if (bubbleView.getParent() != null) {
            windowManager.removeViewImmediate(bubbleView);
        }
        bubbleView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the bubble window while this view's token is still valid.
        hide();
        super.onDetachedFromWindow();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    /**
     * Clamped to the range; with no drag, the listener hears the change and the final value
     * together.
     */
    public void setProgress(float value) {
        progress = Math.max(min, Math.min(max, value));
        if (progressListener != null) {
            progressListener.onProgressChanged(getProgress(), getProgressFloat());
            progressListener.onProgressFinally(getProgress(), getProgressFloat());
        }
        post(new BubbleSeekBarLayoutRunnable(this));
        reset();
    }

    /**
     * reset moves the thumb to the current progress within the new range.
     */
    public void setMax(float max) {
        this.max = max;
        reset();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.progressListener = listener;
    }

    /**
     * Dictation delay of the current step: step 0 is 2 seconds, each further step adds 2 seconds.
     */
    String getDictationSpeedBubleString() {
        return (getProgress() + 1) * 2 + "秒";
    }
}
