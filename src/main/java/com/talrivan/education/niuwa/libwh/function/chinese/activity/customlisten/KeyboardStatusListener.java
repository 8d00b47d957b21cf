/*
 * Reacts to custom keyboard status changes. On IDLE it posts HideCustomBarRunnable with a 200 ms
 * delay. When the keyboard or panel shows, it cancels that pending task and hides the save button.
 * The activity's pendingAction field holds the one outstanding hide task.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.view.View;

import com.draralia.module.common.ui_widget_module.CustomKeyboard;

/** Anonymous */
class KeyboardStatusListener implements CustomKeyboard.StatusListener {
  
  final EditChineseCustomListenActivity activity;

  KeyboardStatusListener(EditChineseCustomListenActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onStatusChanged(CustomKeyboard.Status status) {
    switch (status) {
      case IDLE:
        // Any earlier hide task is removed before a new one is posted, so repeated IDLE events
        // restart the 200 ms delay instead of stacking tasks.
        activity.removeTask(activity.pendingAction);
        activity.postDelayedTask(activity.pendingAction =new HideCustomBarRunnable(this) ,200);
        break;
      case KEYBOARD_DISPLAY:
      case PANNEL_DISPLAY:  // 显示了键盘之后
        if (status == CustomKeyboard.Status.KEYBOARD_DISPLAY && ! activity.getInputBar().getInputField().isFocused()) {
          // 键盘弹出而输入框未获得焦点时，立即隐藏custom bar
          activity.getInputBar().getKeyboard().getCustomBar().setVisibility(View.GONE);
        }
        // This stops a hide posted by a recent IDLE from running after the keyboard or panel has
        // come back.
        activity.removeTask(activity.pendingAction);
        activity.editFragment.hideSaveButton();
        break;
    }
  }
}
