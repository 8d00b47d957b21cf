/*
 * Starts a drag on long press: records the pressed row's bounds in the adapter, paints the inner
 * row with a fixed highlight colour and hands the framed row's holder to the adapter's
 * ItemTouchHelper.
 */
package com.talrivan.education.niuwa.libwh.adapter;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

class DragStartListener implements View.OnLongClickListener {
    final EditableRecyclerAdapter adapter;
    final View row;
    final View dragView;

    DragStartListener(EditableRecyclerAdapter editableRecyclerAdapter, View row, View dragView) {
        this.adapter = editableRecyclerAdapter;
        this.row = row;
        this.dragView = dragView;
    }

    @Override
    public boolean onLongClick(View view) {
        // The bounds are relative to the RecyclerView, the same frame as the touch coordinates
        // ClearDragRectListener tests.
        adapter.dragRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        row.setBackgroundColor(Color.parseColor("#daf8ea"));
        adapter.touchHelper.startDrag(adapter.getViewHolder(dragView));
        return true;
    }
}
