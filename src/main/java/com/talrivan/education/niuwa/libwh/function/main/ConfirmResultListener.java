/*
 * Saves the practice result on confirm, then closes the dialog and the activity.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.app.Activity;
import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class ConfirmResultListener
  implements View.OnClickListener
{
  final TikuablePracticeActivity activity;
  final AlertConfirmDialog dialog;

  ConfirmResultListener(TikuablePracticeActivity paramTikuablePracticeActivity, AlertConfirmDialog paramAlertConfirmDialog)
  {
    this.activity = paramTikuablePracticeActivity;
    this.dialog = paramAlertConfirmDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // A non-null result from the save sets RESULT_OK for the caller.
    if (this.activity.buildScore(this.activity.collectAnswered(), this.activity.getElapsedTime()) != null) {
      this.activity.setResult(Activity.RESULT_OK);
    }
    this.dialog.dismiss();
    // The dialog is dismissed before finish, so it does not outlive the activity that owns it.
    this.activity.finish();
  }
}
