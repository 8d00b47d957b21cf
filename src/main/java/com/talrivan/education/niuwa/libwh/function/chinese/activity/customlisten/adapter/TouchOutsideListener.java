/*
 * Clears the word-row highlight when a touch ends outside the highlighted bounds, then redraws the
 * list so rebinding resets the row backgrounds and delete buttons.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.adapter;

import android.view.MotionEvent;
import android.view.View;

/** Anonymous */
class TouchOutsideListener implements View.OnTouchListener {
  
  final ChineseCustomListenEditAdapter adapter;

  TouchOutsideListener(ChineseCustomListenEditAdapter adapter) {
    this.adapter = adapter;
  }
  
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      // Both the rect, taken from a row's bounds, and the event's coordinates are relative to the
      // RecyclerView.
      if (adapter.highlightRect != null && !adapter.highlightRect.contains((int)event.getX(), (int)event.getY())) {
        adapter.highlightRect = null;
        adapter.notifyDataSetChanged();
      }
    }
    // Returns false so the event is not consumed and the RecyclerView still handles scrolling and
    // touches.
    return false;
  }
}
