/*
 * Runs when the plus row is used. It records the click, scrolls the word list to its last position
 * and resets and hides the keyboard bar.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import com.talrivan.corefeature.education.handler.TrackManager;

/** Anonymous */
class PlusSignListener implements EditChineseCustomListenActivity.DoneListener {
  
  final EditChineseCustomListenActivity activity;

  PlusSignListener(EditChineseCustomListenActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onDone() {
    TrackManager.getInstance().trackClick("+号");
    // The adapter's count includes the trailing add row, so count minus one scrolls to that add
    // row.
    activity.editFragment.getWordAdapter().scrollToItem(activity.editFragment.getWordAdapter().getItemCount() - 1);
    activity.getInputBar().getKeyboard().resetAndHideBar();
  }
};
