/*
 * Click listener for one InputAlertDialog that hides the keyboard from its input view and then
 * closes it.
 */
package com.draralia.module.common.utils;

import android.view.View;

import com.selnedor.android.util.ActivityUtils;
import com.draralia.module.common.dialog.InputAlertDialog;

/**
 * Cancel button of the add-word dialog: hides the keyboard and closes the dialog.
 */
final class CancelListener implements View.OnClickListener {
  final InputAlertDialog dialog;

  CancelListener(InputAlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // The keyboard is hidden first, while the input view still belongs to a showing dialog.
    ActivityUtils.KeyboardUtil.hideKeyboard(dialog.getInputView());
    dialog.dismiss();
  }
}
