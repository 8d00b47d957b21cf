/*
 * Handles a long press on a word row. It saves the row's bounds as the adapter's highlight, shows
 * the row's delete button wired to DeleteClickListener, sets the highlight background and starts
 * an ItemTouchHelper drag for the row.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.adapter;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

/** Anonymous */
class WordLongClickListener implements View.OnLongClickListener {
  
  final ChineseCustomListenEditAdapter adapter;
  final ChineseCustomListenEditAdapter.WordViewHolder holder;
  final int position;

  WordLongClickListener(ChineseCustomListenEditAdapter adapter, ChineseCustomListenEditAdapter.WordViewHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }
  
  @Override
  public boolean onLongClick(View v) {

    // These bounds are relative to the row's parent, the same frame TouchOutsideListener uses for
    // touch points.
    adapter.highlightRect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    holder.deleteView.setVisibility(View.VISIBLE);
    holder.deleteView.setOnClickListener(new DeleteClickListener(this));

    holder.itemView.setBackgroundColor(Color.parseColor("#daf8ea"));
    adapter.touchHelper.startDrag(adapter.getViewHolder(holder.itemView));

    // Returns true to consume the long press, so a normal click is not also delivered.
    return true;
  }
}
