/*
 * A FrameLayout day cell that turns its cellType into custom drawable states, so a state-list
 * background can style today, selected, regular, selected-today and outside-month cells
 * differently. Changing the type calls refreshDrawableState, which calls back into
 * onCreateDrawableState. Changing the event list only invalidates the view, and subclasses such as
 * CircularEventCellView read getEvents while drawing.
 */
package com.selnedor.android.library.calendar.flexiblecalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.selnedor.android.ResourceIds;
import com.selnedor.android.library.calendar.flexiblecalendar.entity.CalendarEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历的一格。格子类型（今天、选中、普通、选中的今天、本月之外）作为 drawable state 提供给背景，
 * 当天的事件由 setEvents 设置，子类负责画出。
 */
public class BaseCellView extends FrameLayout {
    public static final int TODAY = 0;
    public static final int SELECTED = 1;
    public static final int REGULAR = 3;
    public static final int SELECTED_TODAY = 4;
    public static final int OUTSIDER = 5;

    /**
     * Each state attribute is read once per class load from the ResourceIds.Styleable.CellState
     * array, at the matching index.
     */
    private static final int STATE_REGULAR = ResourceIds.Styleable.CellState[ResourceIds.Styleable.CellState_state_date_regular];
    private static final int STATE_TODAY = ResourceIds.Styleable.CellState[ResourceIds.Styleable.CellState_state_date_today];
    private static final int STATE_SELECTED = ResourceIds.Styleable.CellState[ResourceIds.Styleable.CellState_state_date_selected];
    private static final int STATE_OUTSIDE_MONTH = ResourceIds.Styleable.CellState[ResourceIds.Styleable.CellState_state_date_outside_month];

    /**
     * Types outside the listed constants still work, because onCreateDrawableState treats them as
     * regular.
     */
    private int cellType = REGULAR;
    private List<CalendarEvent> events = new ArrayList<>();

    public BaseCellView(Context context) {
        super(context);
        // Recomputes the drawable state now that cellType holds its REGULAR default, so the
        // background starts in the regular state.
        refreshDrawableState();
    }

    public BaseCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshDrawableState();
    }

    public BaseCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshDrawableState();
    }

    public int getCellType() {
        return cellType;
    }

    public void setCellType(int cellType) {
        // Only a real change refreshes the drawable state, so repeated calls with the same type do
        // no work.
        if (this.cellType != cellType) {
            this.cellType = cellType;
            refreshDrawableState();
        }
    }

    public List<CalendarEvent> getEvents() {
        return events;
    }

    public void setEvents(List<CalendarEvent> events) {
        // Null becomes an empty list, so getEvents never returns null and drawing code can call
        // isEmpty directly. A non-null list is kept as the same object, so later edits by the
        // caller show at the next draw.
        this.events = events != null ? events : new ArrayList<CalendarEvent>();
        invalidate();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Two extra slots are reserved because SELECTED_TODAY merges two states, which is the most
        // any branch adds.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        switch (cellType) {
            case TODAY:
                mergeDrawableStates(drawableState, new int[]{STATE_TODAY});
                break;
            case SELECTED:
                mergeDrawableStates(drawableState, new int[]{STATE_SELECTED});
                break;
            case SELECTED_TODAY:
                mergeDrawableStates(drawableState, new int[]{STATE_TODAY, STATE_SELECTED});
                break;
            case OUTSIDER:
                mergeDrawableStates(drawableState, new int[]{STATE_OUTSIDE_MONTH});
                break;
            // REGULAR and any unknown value land here.
            default:
                mergeDrawableStates(drawableState, new int[]{STATE_REGULAR});
                break;
        }
        return drawableState;
    }
}
