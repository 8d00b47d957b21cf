/*
 * Extends the day cell to draw its events as a centered row of dots along the bottom edge, after
 * the children are drawn. Radius and gap default to 2dp each and can be overridden from XML
 * attributes.
 */
package com.selnedor.android.library.calendar.flexiblecalendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.selnedor.android.ResourceIds;
import com.selnedor.android.library.calendar.flexiblecalendar.entity.CalendarEvent;

import java.util.List;

/**
 * 在格子底部把当天的事件画成一排居中的小圆点
 */
public class CircularEventCellView extends BaseCellView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius;
    private int padding;

    public CircularEventCellView(Context context) {
        super(context);
        init(null);
    }

    public CircularEventCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CircularEventCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults are in pixels: on a density 3 screen both come to 6.
        radius = (int) (2 * density);
        padding = (int) (2 * density);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.CircularEventCellView);
            radius = a.getDimensionPixelSize(ResourceIds.Styleable.CircularEventCellView_event_radius, radius);
            padding = a.getDimensionPixelSize(ResourceIds.Styleable.CircularEventCellView_event_circle_padding, padding);
            a.recycle();
        }
        // Clears the ViewGroup default that skips this view's own drawing.
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the dots are painted over them.
        super.dispatchDraw(canvas);
        List<CalendarEvent> events = getEvents();
        if (events.isEmpty()) {
            return;
        }
        int n = events.size();
        // Row width is n diameters plus n-1 gaps. With n=3, radius 4 and gap 4 that is 24+8=32; in
        // a 100px cell the first center is at (100-32)/2+4=38, then 50 and 62.
        float total = n * 2 * radius + (n - 1) * padding;
        float x = (getWidth() - total) / 2f + radius;
        // Centers sit one radius plus one gap above the bottom, which leaves a gap-sized margin
        // under the dots.
        float y = getHeight() - padding - radius;
        for (CalendarEvent event : events) {
            // The stored color is a resource id, and it is resolved on every draw.
            paint.setColor(getResources().getColor(event.getColor()));
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + padding;
        }
    }
}
