/*
 * Turns off the edit custom listen tip by setting its flag to 1 in the user's tip settings and
 * then saving those settings through UserDataManager.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.view.View;

import com.talrivan.corefeature.education.client.UserDataManager;

class HideEditTipClickListener implements View.OnClickListener {
  
  final EditChineseCustomListenActivity activity;

  HideEditTipClickListener(EditChineseCustomListenActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    UserDataManager.getInstance().getTipShown().setIsNotShowEditCustomListenTip(1);
    UserDataManager.getInstance().saveTipShown();
  }

}
