/*
 * Collects handwriting on a square pad and hands it to a recognizer once the finger lifts. Touches
 * extend strokePath for drawing and append x,y pairs to strokeData, with a (-1, 0) pair after each
 * stroke. Lifting the finger posts recognizeRunnable, which any new touch or clear() cancels
 * first. When it runs, getStroke builds an array ending in (-1, -1), recognize is called on it,
 * and a non-null result goes to the callback. If the recognizer reports no connection, a dialog is
 * shown instead.
 */
package com.talrivan.education.niuwa.libwh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.exception.HciNotConnectionException;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.handler.ReciteResultHandler;

public class DefaultAutoRecogView extends View {

    /**
     * Ink paint. getPaint returns this same object, so changes to it take effect on the next draw.
     */
    private Paint strokePaint;

    private Paint bgPaint;

    private Paint targetLinePaint = new Paint();

    private Path strokePath;

    /**
     * Flat buffer of 4096 shorts holding x,y pairs. The add methods stop short of the end, so the
     * final (-1, -1) pair always fits.
     */
    private short[] strokeData = null;

    private int strokeX;

    private int strokeY;

    /**
     * Counts shorts written, not points. It grows by two per pair and so stays even.
     */
    private int pointCount;

    private Callback callback;

    /**
     * One shared instance, so removeCallbacks can find and cancel the pending recognition.
     */
    private Runnable recognizeRunnable;

    public DefaultAutoRecogView(Context context) {
        super(context);
        initView();
    }

    public DefaultAutoRecogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * recognizing is set around the synchronous call, so isRecognizing reads true inside the
     * callback and false once this returns.
     */
    protected void runRecognition() {
        recognizing = true;
        recognizeStroke();
        recognizing = false;
    }

    public Paint getmTargetLinePaint() {
        return targetLinePaint;
    }

    public Paint getmBgPaint() {
        return bgPaint;
    }

    public Paint getPaint() {
        return strokePaint;
    }

    /**
     * Delay in ms from the end of a stroke to recognition. Because each new touch cancels the
     * pending run, a subclass returning a longer delay lets the next stroke join the same
     * recognition.
     */
    protected long getRecognizeDelay() {
        return 0l;
    }

    /**
     * Override point for the recognizer. A null result means the callback is not called.
     */
    protected Object recognize(short[] stroke) throws HciNotConnectionException {
        return ReciteResultHandler.getInstance().getActions().recognizeWords(stroke);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec of the smaller size (an unspecified one bounds nothing) is passed for both
        // dimensions, so width and height are measured from one value.
        int spec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                && MeasureSpec.getSize(widthMeasureSpec) < MeasureSpec.getSize(heightMeasureSpec) ? widthMeasureSpec : heightMeasureSpec;
        // Example: width EXACTLY 300 with height AT_MOST 500 picks the width spec, so the view
        // measures 300 by 300.
        super.onMeasure(spec, spec);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void initView() {
        // A clickable view makes super.onTouchEvent return true for ACTION_DOWN, so this view
        // keeps receiving the gesture's MOVE and UP events.
        setClickable(true);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.parseColor("#48dc98"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DensityUtils.dp2px(6));

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.parseColor("#dee7ee"));
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(DensityUtils.dp2px(4));

        targetLinePaint.setAntiAlias(true);
        targetLinePaint.setColor(Color.parseColor("#d8d8d8"));
        targetLinePaint.setStyle(Paint.Style.STROKE);
        targetLinePaint.setStrokeWidth(DensityUtils.dp2px(2));
        // The centre guide lines are dashes 18dp long with 6dp gaps.
        targetLinePaint.setPathEffect(new DashPathEffect(new float[]{DensityUtils.dp2px(18), DensityUtils.dp2px(6)}, 1));

        strokePath = new Path();

        strokeData = new short[1024 * 4];
        pointCount = 0;

        recognizeRunnable = new DefaultAutoRecogViewRunnable(this);
    }

    String correctAnswer;

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    private Path tempPath = new Path();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The border is inset 1dp at the top and left and 2dp at the right and bottom.
        Rect rect = new Rect(DensityUtils.dp2px(1), DensityUtils.dp2px(1), getWidth() - DensityUtils.dp2px(2), getHeight() - DensityUtils.dp2px(2));

        canvas.drawRect(rect, bgPaint);

        // Dashed lines through the centre split the box into four cells. The ink is drawn last so
        // it lies over the guides.
        tempPath.reset();
        tempPath.moveTo(rect.left, rect.centerY());
        tempPath.lineTo(rect.right, rect.centerY());
        canvas.drawPath(tempPath, targetLinePaint);

        tempPath.reset();
        tempPath.moveTo(rect.centerX(), rect.top);
        tempPath.lineTo(rect.centerX(), rect.bottom);
        canvas.drawPath(tempPath, targetLinePaint);

        canvas.drawPath(strokePath, strokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch cancels a pending recognition, so a stroke begun before the delay elapses is
        // recognized together with the earlier ones.
        removeCallbacks(recognizeRunnable);
        switch (event.getAction()) {
            // DOWN only starts a new subpath. The first stored point comes from the first MOVE.
            case MotionEvent.ACTION_DOWN: {
                strokePath.moveTo(event.getX(), event.getY());
                postInvalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                strokePath.lineTo(event.getX(), event.getY());
                postInvalidate();
                // Coordinates are truncated to short, so 120.7 becomes 120.
                addPoint((short) event.getX(), (short) event.getY());
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            // CANCEL ends the stroke the same way as UP: last point, (-1, 0) break, then
            // recognition is posted.
            case MotionEvent.ACTION_UP: {
                addPoint((short) event.getX(), (short) event.getY());
                addStrokeBreak();
                postDelayed(recognizeRunnable, getRecognizeDelay());
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Stores a pair while fewer than 2046 pairs are used. At exactly 2046 pairs (pointCount 4092)
     * it writes a (-1, 0) break instead, and after that it drops points and returns false. Nothing
     * is stored while strokeX or strokeY is negative.
     */
    private boolean addPoint(short x, short y) {
        if (strokeX >= 0 && strokeY >= 0) {
            if (pointCount / 2 < 1024 * 2 - 2) {
                strokeData[pointCount] = x;
                pointCount++;
                strokeData[pointCount] = y;
                pointCount++;
                return true;
            } else if (pointCount / 2 == 1024 * 2 - 2) {
                strokeData[pointCount] = -1;
                pointCount++;
                strokeData[pointCount] = 0;
                pointCount++;
                return true;
            }
        }
        return false;
    }

    /**
     * Writes only when at least one pair exists and the last counted pair is not already (-1, -1).
     */
    public void markStrokeEnd() {
        if (pointCount >= 2) {
            if (!(strokeData[pointCount - 1] == -1 && strokeData[pointCount - 2] == -1)) {
                // write the (-1, -1) end marker after the data without counting it
                strokeData[pointCount] = -1;
                pointCount++;
                strokeData[pointCount] = -1;
                pointCount++;
                pointCount--;
                pointCount--;
            }
        }
    }

    /**
     * Appends a (-1, 0) separator while at most 2046 pairs are used. At pointCount 4094 it is
     * skipped, which keeps the last two slots free for the end marker.
     */
    private void addStrokeBreak() {
        if (pointCount / 2 <= 1024 * 2 - 2) {
            strokeData[pointCount] = -1;
            pointCount++;
            strokeData[pointCount] = 0;
            pointCount++;
        }
    }

    private void resetStroke() {
        strokeData = new short[1024 * 4];
        pointCount = 0;
    }

    /**
     * Each call appends another (-1, 0) break and then the uncounted end marker. Copying
     * pointCount + 2 shorts takes in that marker, so with no points the result is {-1, 0, -1, -1}.
     */
    public short[] getStroke() {
        addStrokeBreak();
        markStrokeEnd();
        short[] result = new short[pointCount + 2];

        System.arraycopy(strokeData, 0, result, 0, pointCount + 2);
        return result;
    }

    /**
     * The pending recognition is cancelled before the ink and buffer are wiped, so a stroke from
     * before the clear is not recognized afterwards.
     */
    public void clear() {
        removeCallbacks(recognizeRunnable);
        strokePath.reset();
        resetStroke();

        postInvalidate();
    }

    boolean recognizing;

    private void recognizeStroke() {
        final short[] stroke = getStroke();
        Object result = null;
        try {
            result = recognize(stroke);
        } catch (HciNotConnectionException e) {
            // On a connection failure the user sees the exception message in a dialog with the
            // negative button hidden, and the callback is skipped.
            final AlertConfirmDialog dialog = new AlertConfirmDialog(getContext());
            dialog.getNegativeButton().setVisibility(GONE);
            dialog.setMessage(e.getMessage());
            dialog.show();
            return;
        }
        if (result != null) {
            if (callback != null) {
                callback.execute(result);
            }
        }
    }

    public boolean isRecognizing() {
        return recognizing;
    }
}
