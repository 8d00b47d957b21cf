/*
 * Handles the top-right save button. It records the click and passes the saving work to the
 * activity's edit fragment through onSave.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class SaveClickListener implements View.OnClickListener {
  
  final EditChineseCustomListenActivity activity;

  SaveClickListener(EditChineseCustomListenActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    TrackManager.getInstance().trackClick("右上保存");
    activity.editFragment.onSave();
  }

}
