/*
 * Draws the overlay above the camera preview: a dimmed mask around the framing rectangle from
 * CameraManager, green corner brackets, a hint line, a moving scan-line bitmap and dots for
 * candidate result points. Points arrive through addPossiblePoint and are consumed by onDraw,
 * which swaps the collection on each frame, so a point is drawn once large and once small. While
 * no result bitmap is set, each frame ends by scheduling a redraw of only the frame area, which
 * keeps the animation running.
 */
package com.talrivan.education.niuwa.libwh.function.test.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.zxing.a.CameraManager;
import com.talrivan.education.niuwa.libwh.function.test.zxing.b.DensityUtil;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 *
 */
public final class ViewfinderView extends View {


    /**
     * One millisecond between redraws, so the scan line advances about as fast as the view can be
     * redrawn.
     */
    private static final long ANIMATION_DELAY = 1L;
    /**
     * Static and rewritten by every constructor call, so all instances share the density read
     * last.
     */
    private static float density;

    private final int maskColor;
    private final int resultColor;
    private final int possiblePointColor;
    /**
     * Vertical position of the scan line; set to frame.top on the first draw and advanced 10 px
     * per frame.
     */
    private int scanLineY;

    /**
     * Points drawn in the previous frame, drawn once more as fainter dots; null when that frame
     * had none.
     */
    private Collection<ResultPoint> lastPossiblePoints;
    /**
     * Points collected since the last draw; replaced by a fresh set each time onDraw consumes
     * them.
     */
    private Collection<ResultPoint> possiblePoints;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize these once for performance rather than calling them every time in onDraw().
        density = context.getResources().getDisplayMetrics().density;
        // Arm length of each corner bracket, 25 dp in pixels; at density 2 that is 50 px.
        cornerLength = (int) (25 * density);
        paint = new Paint();
        auxPaint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        possiblePointColor = resources.getColor(R.color.possible_result_points);
        possiblePoints = new HashSet<>(5);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Without a framing rectangle nothing is drawn and no redraw is scheduled, so another
        // invalidate is needed before the animation starts.
        Rect frame = CameraManager.getInstance().getFramingRect();
        if (frame == null) {
            return;
        }
        // The scan line's start comes from the frame on the first successful draw only; a later
        // change of the frame does not reset it.
        if (!initialized) {
            initialized = true;
            scanLineY = frame.top;
            frameBottom = frame.bottom;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // The four rectangles cover the canvas outside the frame: a band above it, strips to its
        // left and right from frame.top to frame.bottom + 1, and a band below starting at
        // frame.bottom + 1.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(255);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {

            paint.setColor(Color.WHITE);
            paint.setTextSize(DensityUtil.dpToPx(getContext(), 16));
            paint.setAlpha(0x40);
            paint.setTypeface(Typeface.create("System", Typeface.BOLD));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("将二维码放入框内即可自动扫描", frame.centerX(), frame.bottom + DensityUtil.dpToPx(getContext(), 30), paint);

            // Limiting drawing to the frame's rows hides the scan line once it passes
            // frame.bottom; the clip also applies to the corners and dots drawn after it.
            canvas.clipRect(0, frame.top, width, frame.bottom);
            paint.setColor(Color.parseColor("#4CAF50"));

            // Each corner is two 8 px thick bars of length cornerLength, one horizontal and one
            // vertical, lying inside the frame.
            canvas.drawRect(frame.left, frame.top, frame.left+cornerLength, frame.top+8, paint);
            canvas.drawRect(frame.left, frame.top, frame.left+8, frame.top+cornerLength, paint);

            canvas.drawRect(frame.right-cornerLength, frame.top, frame.right, frame.top+8, paint);
            canvas.drawRect(frame.right-8, frame.top, frame.right, frame.top+cornerLength, paint);

            canvas.drawRect(frame.left, frame.bottom-8, frame.left+cornerLength, frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom-cornerLength, frame.left+8, frame.bottom, paint);

            canvas.drawRect(frame.right-cornerLength, frame.bottom-8, frame.right, frame.bottom, paint);
            canvas.drawRect(frame.right-8, frame.bottom-cornerLength, frame.right, frame.bottom, paint);


            // The line moves 10 px per frame and returns to frame.top after reaching frame.bottom
            // + 500; for a 400 px tall frame it is visible for about 40 frames, then hidden by the
            // clip for about 50, which acts as a pause.
            scanLineY += 10;
            if (scanLineY >= frame.bottom+500){
                scanLineY = frame.top;
            }
            Bitmap oriBitmap= BitmapFactory.decodeResource(getResources(), R.drawable.qr_zxing_scan_line);
            int dstH=oriBitmap.getHeight();
            // The bitmap keeps its own height and is stretched to the frame width minus 10 px,
            // then drawn 5 px in from the left edge so it sits centered.
            Bitmap scaleBitmap=Bitmap.createScaledBitmap(oriBitmap,frame.right-frame.left-10, dstH, true);
            canvas.drawBitmap(scaleBitmap,frame.left+5,scanLineY+3,null);


            Collection<ResultPoint> currentPossible = possiblePoints;
            Collection<ResultPoint> currentLast = lastPossiblePoints;
            // An empty set drops the previous points, so dots disappear one frame after points
            // stop arriving.
            if (currentPossible.isEmpty()) {
                lastPossiblePoints = null;
            } else {
                // Points added during this draw go into the fresh set and appear on the next
                // frame, while the set being drawn becomes the faint set.
                possiblePoints = new HashSet<>(5);
                lastPossiblePoints = currentPossible;
                paint.setAlpha(255);
                paint.setColor(possiblePointColor);
                for (ResultPoint point : currentPossible) {
                    // Point coordinates are relative to the frame, hence the offset by frame.left
                    // and frame.top.
                    canvas.drawCircle(frame.left + point.getX(), frame.top
                            + point.getY(), 6.0f, paint);
                }
            }
            if (currentLast != null) {
                paint.setAlpha(127);
                paint.setColor(possiblePointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top
                            + point.getY(), 3.0f, paint);
                }
            }


            // Request another update at the animation interval, but only repaint the framing rect,
            // not the entire viewfinder mask.
            postInvalidateDelayed(ANIMATION_DELAY,
                    frame.left,
                    frame.top,
                    frame.right,
                    frame.bottom);
        }
    }

    /**
     * With the result bitmap gone, the next draw uses the mask color and runs the scan animation
     * again.
     */
    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    /**
     * Called through ViewfinderResultPointCallback; the point is drawn on the next onDraw.
     */
    public void addPossiblePoint(ResultPoint point) {
        possiblePoints.add(point);
    }

    boolean initialized;
    private int cornerLength;
    private int frameBottom;
    private android.graphics.Bitmap resultBitmap;
    private Paint paint;
    private Paint auxPaint;
}
