/*
 * Closes the confirm dialog and leaves the practice activity running, unlike
 * ConfirmResultListener, which also finishes.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class DismissDialogListener
  implements View.OnClickListener
{
  final TikuablePracticeActivity activity;
  final AlertConfirmDialog dialog;

  DismissDialogListener(TikuablePracticeActivity paramTikuablePracticeActivity, AlertConfirmDialog paramAlertConfirmDialog)
  {
    this.activity = paramTikuablePracticeActivity;
    this.dialog = paramAlertConfirmDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
