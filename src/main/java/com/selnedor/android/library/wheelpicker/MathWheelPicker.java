/*
 * Draws a vertical list of strings with one selected row fixed at the view's centre, and lets the
 * user drag it or code change the selection. The position is held as selectedIndex plus a pixel
 * scrollOffset. onDraw places every row relative to both, and touch moves change only the offset.
 * A release or setSelectedIndex moves selectedIndex at once and then animates the offset back to
 * 0. Row height comes from the text paint's font metrics plus itemSpace, so measuring, drawing and
 * snapping all share itemHeight().
 */
package com.selnedor.android.library.wheelpicker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selnedor.android.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚轮：一列文字，选中项停在中间并用选中颜色和背景显示，上下各显示若干项。
 * 可以上下拖动选择，setDisableTouch(true) 后只能由 setSelectedIndex 切换。
 */
public class MathWheelPicker extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    /**
     * Holds a private copy made by setData, so later changes to the caller's list are not seen.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Index into data of the row drawn at the centre; it changes before the scroll animation
     * starts, not after it.
     */
    private int selectedIndex;
    /**
     * 相对选中项的滚动偏移（像素），动画和拖动时不为 0
     */
    private float scrollOffset;
    /**
     * Rows the measured height holds; onDraw also draws one extra row above and one below.
     */
    private int visibleItemCount = 5;
    /**
     * Vertical gap in pixels added to each row's text height.
     */
    private int itemSpace;
    private int textColor = 0xff888888;
    private int selectedTextColor = 0xff333333;
    /**
     * 0 means no band is drawn behind the centre row.
     */
    private int currentBackgroundColor;
    private boolean disableTouch;
    /**
     * Y of the previous touch event, so each move adds only the distance since the last one.
     */
    private float lastY;
    /**
     * The one running offset animation; a new animation or a touch down cancels it.
     */
    private ValueAnimator animator;

    public MathWheelPicker(Context context) {
        this(context, null);
    }

    public MathWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults are 16dp text and a 12dp gap scaled by density, e.g. 48px and 36px at density
        // 3.
        float density = getResources().getDisplayMetrics().density;
        float textSize = 16 * density;
        itemSpace = (int) (12 * density);
        if (attrs != null) {
            // Each attribute falls back to the default computed above when the layout does not set
            // it.
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.WheelPicker);
            selectedIndex = a.getInt(ResourceIds.Styleable.WheelPicker_wheel_selected_item_position, 0);
            textSize = a.getDimension(ResourceIds.Styleable.WheelPicker_wheel_item_text_size, textSize);
            textColor = a.getColor(ResourceIds.Styleable.WheelPicker_wheel_item_text_color, textColor);
            selectedTextColor = a.getColor(ResourceIds.Styleable.WheelPicker_wheel_selected_item_text_color, selectedTextColor);
            currentBackgroundColor = a.getColor(ResourceIds.Styleable.WheelPicker_wheel_current_item_background_color, 0);
            visibleItemCount = a.getInt(ResourceIds.Styleable.WheelPicker_wheel_visible_item_count, visibleItemCount);
            itemSpace = a.getDimensionPixelSize(ResourceIds.Styleable.WheelPicker_wheel_item_space, itemSpace);
            a.recycle();
        }
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        backgroundPaint.setColor(currentBackgroundColor);
    }

    public void setData(List<String> data) {
        // null becomes an empty list.
        this.data = data != null ? new ArrayList<>(data) : new ArrayList<String>();
        // Keeps the selection inside the new data, e.g. selection 7 with 3 items becomes 2; an
        // empty list leaves 0.
        if (selectedIndex >= this.data.size()) {
            selectedIndex = Math.max(0, this.data.size() - 1);
        }
        // The measured width depends on the widest text, so new data needs a new layout as well as
        // a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * 滚动到第 index 项
     */
    public void setSelectedIndex(int index) {
        // With no data there is nothing to animate, so the index is only stored, floored at 0.
        if (data.isEmpty()) {
            selectedIndex = Math.max(0, index);
            return;
        }
        // e.g. 10 with 4 items becomes 3.
        index = Math.max(0, Math.min(index, data.size() - 1));
        if (index == selectedIndex) {
            return;
        }
        // Start offset that keeps the old row where it is on screen once selectedIndex moves.
        // Going from 2 to 5 at rest gives -3 rows, so the new row starts three rows below the
        // centre and slides up. An offset left from a running scroll is carried over.
        float from = (selectedIndex - index) * itemHeight() + scrollOffset;
        selectedIndex = index;
        animateOffset(from, 0);
    }

    public void setDisableTouch(boolean disableTouch) {
        this.disableTouch = disableTouch;
    }

    /**
     * e.g. ascent -15, descent 4 and itemSpace 24 give 43px; it is recomputed on every call.
     */
    private float itemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent + itemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width of the widest string, so no entry is clipped.
        float maxWidth = 0;
        for (String text : data) {
            maxWidth = Math.max(maxWidth, textPaint.measureText(text));
        }
        int width = resolveSize((int) maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // Room for visibleItemCount rows; resolveSize lets an exact or at-most spec from the
        // parent win.
        int height = resolveSize((int) (itemHeight() * visibleItemCount) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (currentBackgroundColor != 0) {
            canvas.drawRect(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2, backgroundPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so this shift puts the middle of the ascent-descent box on the row's
        // centre line; e.g. -15 and 4 give 5.5.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        // With 5 visible rows half is 3, so 7 rows are drawn and rows sliding in at the edges are
        // already there.
        int half = visibleItemCount / 2 + 1;
        // Whole rows scrolled, so the drawn range follows the offset; an offset of 2.4 rows moves
        // it by 2.
        int shift = Math.round(scrollOffset / itemHeight);
        for (int i = -half + shift; i <= half + shift; i++) {
            int index = selectedIndex + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            // A positive offset moves every row up by that many pixels.
            float y = centerY + i * itemHeight - scrollOffset;
            // Distance as a fraction of half+1 rows; with half 3, a row two rows off gets 1-2/4 =
            // 0.5, alpha 127, and no row goes below 20%.
            float distance = Math.abs(y - centerY) / (itemHeight * (half + 1));
            // The selected colour is used only at rest; during a drag or animation every row uses
            // textColor.
            textPaint.setColor(index == selectedIndex && scrollOffset == 0 ? selectedTextColor : textColor);
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance)));
            canvas.drawText(data.get(index), centerX, y + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go elsewhere, and no drag state is changed.
        if (disableTouch || data.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Catching the wheel mid-animation stops it where it is, and the drag continues
                // from that offset.
                if (animator != null) {
                    animator.cancel();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up increases the offset, bringing later rows towards the
                // centre.
                scrollOffset += lastY - event.getY();
                lastY = event.getY();
                // 偏移不越过首尾项
                float min = -selectedIndex * itemHeight();
                // e.g. selection 2 of 5 rows allows offsets from -2 to +2 rows.
                float max = (data.size() - 1 - selectedIndex) * itemHeight();
                scrollOffset = Math.max(min, Math.min(max, scrollOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearest row: with selection 2 and an offset of 1.6 rows, steps is 2
                // and the target is 4.
                int steps = Math.round(scrollOffset / itemHeight());
                int target = Math.max(0, Math.min(data.size() - 1, selectedIndex + steps));
                // Offset relative to the new row, so the picture does not jump when selectedIndex
                // changes: 1.6 - 2 = -0.4 rows, then animated to 0.
                float from = scrollOffset - (target - selectedIndex) * itemHeight();
                selectedIndex = target;
                animateOffset(from, 0);
                return true;
            default:
                return true;
        }
    }

    /**
     * Every selection change ends here; the offset runs from the given value to `to` over 250ms,
     * with a redraw on each frame.
     */
    private void animateOffset(float from, float to) {
        if (animator != null) {
            animator.cancel();
        }
        // Set at once, so a draw before the first animation frame already uses the start value.
        scrollOffset = from;
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }
}
