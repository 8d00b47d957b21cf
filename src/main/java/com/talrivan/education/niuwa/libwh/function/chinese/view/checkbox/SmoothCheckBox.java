/*
 * A square checkbox that draws itself on a canvas. A click calls toggle, which goes through
 * setChecked; setChecked stores the state, asks for a redraw and tells the listener, and onDraw
 * paints from the stored state each time. All sizes come from the view's current width and height,
 * so any layout size works.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view.checkbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 圆角方框的复选框，点击切换选中状态，选中时填充颜色并画勾
 */
public class SmoothCheckBox extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    /**
     * Paint, rectangle and path are reused on every onDraw, so drawing creates no new objects per
     * frame.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final Path tick = new Path();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A view holds only one OnClickListener, so if a caller later sets its own click listener,
        // it replaces this one and clicks stop toggling.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Returns early when the state is unchanged, so calling setChecked(true) twice neither
        // redraws nor fires the listener a second time.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is one twelfth of the width but never under 2px; width 48 gives 4 and width
        // 18 gives 2. The box is inset by the full stroke, so the centred stroke stays inside the
        // view.
        float stroke = Math.max(2f, getWidth() / 12f);
        box.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // The corner radius is a quarter of the box width: a 48x48 view gives a 40x40 box at
        // offset 4 with radius 10.
        float radius = box.width() / 4;
        paint.setStrokeWidth(stroke);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#25b86f"));
            canvas.drawRoundRect(box, radius, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            // The path is cleared first; without this each redraw would add another tick to the
            // old one.
            tick.reset();
            // Tick points are fractions of the box; in the 40x40 box at offset 4 they are (12.8,
            // 24.8), (20.8, 32.8) and (35.2, 16).
            tick.moveTo(box.left + box.width() * 0.22f, box.top + box.height() * 0.52f);
            tick.lineTo(box.left + box.width() * 0.42f, box.top + box.height() * 0.72f);
            tick.lineTo(box.left + box.width() * 0.78f, box.top + box.height() * 0.30f);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#999999"));
            canvas.drawRoundRect(box, radius, radius, paint);
        }
    }
}
