/*
 * Positive-button handler for the save prompt in WordClickListener; it asks the adapter's edit
 * listener to save and skips the call when none is set.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.adapter;

import android.view.View;

/** Anonymous */
class EditConfirmClickListener implements View.OnClickListener {
  
  final WordClickListener parent;

  EditConfirmClickListener(WordClickListener parent) {
    this.parent = parent;
  }
  
  @Override
  public void onClick(View view) {
    if (parent.adapter.listener != null) {
      parent.adapter.listener.onSave();
    }
  }
}
