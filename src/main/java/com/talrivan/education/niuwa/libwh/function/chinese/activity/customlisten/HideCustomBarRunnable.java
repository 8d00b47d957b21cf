/*
 * Shows the edit fragment's save button again and hides the keyboard's custom bar once the
 * keyboard has gone idle.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.view.View;

/** Anonymous */
class HideCustomBarRunnable implements Runnable {
  
  final KeyboardStatusListener owner;

  HideCustomBarRunnable(KeyboardStatusListener listener) {
    this.owner = listener;
  }
  
  @Override
  public void run() {
    // KeyboardStatusListener posts this 200 ms after IDLE and removes it if the keyboard or panel
    // shows first.
    owner.activity.editFragment.showSaveButton();
    owner.activity.getInputBar().getKeyboard().getCustomBar().setVisibility(View.GONE);
  }
}
