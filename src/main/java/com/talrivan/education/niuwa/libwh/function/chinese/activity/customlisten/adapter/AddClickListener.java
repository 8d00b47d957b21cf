/*
 * Handles clicks on the add row by passing them to the adapter's add listener; it does nothing
 * when that listener is null.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.adapter;

import android.view.View;

/** Anonymous */
class AddClickListener implements View.OnClickListener {
  
  final ChineseCustomListenEditAdapter adapter;

  AddClickListener(ChineseCustomListenEditAdapter adapter) {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View v) {
    if (adapter.addListener != null) {
      adapter.addListener.onDone();
    }
  }
}
