/*
 * Clears dragRect of an Editable3RecyclerAdapter when a finger lifts outside it and rebinds every
 * row, so getItemView can restore the cached backgrounds.
 */
package com.talrivan.education.niuwa.libwh.adapter;

import android.view.MotionEvent;
import android.view.View;

class Editable3ClearDragRectListener implements android.view.View.OnTouchListener {
    final Editable3RecyclerAdapter adapter;

    Editable3ClearDragRectListener(Editable3RecyclerAdapter editable3RecyclerAdapter) {
        this.adapter = editable3RecyclerAdapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == MotionEvent.ACTION_UP && adapter.dragRect != null && !adapter.dragRect.contains((int) motionevent.getX(), (int) motionevent.getY())) {
            adapter.dragRect = null;
            adapter.notifyDataSetChanged();
        }
        // Never consumes the touch; dragging and scrolling go on as before.
        return false;
    }
}
