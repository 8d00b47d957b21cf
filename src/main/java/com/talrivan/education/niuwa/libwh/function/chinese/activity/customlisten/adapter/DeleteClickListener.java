/*
 * Removes a long-pressed word through the adapter's onIndexChanged.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.adapter;

import android.view.View;

/** Anonymous */
class DeleteClickListener implements View.OnClickListener {
  
  final WordLongClickListener parent;

  DeleteClickListener(WordLongClickListener parent) {
    this.parent = parent;
  }
  
  @Override
  public void onClick(View v) {
    // Uses the holder's current adapter position, not the position at bind time, so the right word
    // is removed after rows have moved.
    parent.adapter.onIndexChanged(parent.adapter.getViewHolder(parent.holder.itemView).getAdapterPosition());
  }
}
