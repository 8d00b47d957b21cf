/*
 * Clears the adapter's drag highlight when a touch on the RecyclerView lifts outside the
 * long-pressed row's bounds, then rebinds every row so each cached background is drawn again.
 */
package com.talrivan.education.niuwa.libwh.adapter;

import android.view.MotionEvent;
import android.view.View;

class ClearDragRectListener implements View.OnTouchListener {
    final EditableRecyclerAdapter adapter;

    ClearDragRectListener(EditableRecyclerAdapter editableRecyclerAdapter) {
        this.adapter = editableRecyclerAdapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && adapter.dragRect != null && !adapter.dragRect.contains((int) event.getX(), (int) event.getY())) {
            adapter.dragRect = null;
            adapter.notifyDataSetChanged();
        }
        // Returning false leaves the event unconsumed, so the RecyclerView and its ItemTouchHelper
        // still get it.
        return false;
    }
}
