/*
 * Adds the text typed in the activity's input bar as a new word at the end of the edit fragment's
 * list. It logs the attempt and its result, and clears the field only when the adapter accepts the
 * word.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.view.View;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.handler.TrackManager;

class AddWordClickListener implements View.OnClickListener {
  
  final EditChineseCustomListenActivity activity;

  AddWordClickListener(EditChineseCustomListenActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    String w = activity.getInputBar().getInputField().getText().toString();
    TrackManager.getInstance().trackClick("添加:" + w);
    
    // The text is trimmed first, so input made only of whitespace is logged as a failed add and
    // the field keeps its text.
    if (!CommonUtil.isEmptyObject(w.trim())) {
      // The adapter's count includes one extra slot for the add row, so count minus one aims the
      // insert just past the existing words.
      if (activity.editFragment.getWordAdapter().addWordFromText(w.trim(), activity.editFragment.getWordAdapter().getItemCount() - 1)) {
        TrackManager.getInstance().trackDeviceInfo("添加成功");
        activity.getInputBar().getInputField().setText("");
      } else {
        TrackManager.getInstance().trackDeviceInfo("添加失败");
      }
    } else {
      TrackManager.getInstance().trackDeviceInfo("添加失败");
    }
  }
}
