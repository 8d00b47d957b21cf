/*
 * Begins dragging a row of an Editable3RecyclerAdapter on long press: stores the row's bounds as
 * dragRect, tints the inner row and asks the ItemTouchHelper to drag the holder of the framed row.
 */
package com.talrivan.education.niuwa.libwh.adapter;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

class Editable3DragStartListener implements android.view.View.OnLongClickListener {
    final Editable3RecyclerAdapter adapter;
    final View row;
    final View dragView;

    Editable3DragStartListener(Editable3RecyclerAdapter editable3RecyclerAdapter, View row, View dragView) {
        this.adapter = editable3RecyclerAdapter;
        this.row = row;
        this.dragView = dragView;
    }

    @Override
    public boolean onLongClick(View view) {
        // Held until a touch lifts outside it; ClearDragRectListener-style handling then clears
        // it.
        adapter.dragRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        row.setBackgroundColor(Color.parseColor("#daf8ea"));
        adapter.touchHelper.startDrag(adapter.getViewHolder(dragView));
        // true consumes the long click.
        return true;
    }
}
