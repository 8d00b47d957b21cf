/*
 * Dismiss listener that sends every dismissal of the underlying dialog to the AlertConfirmDialog's
 * own dismiss().
 */
package com.draralia.module.common.utils;

import android.content.DialogInterface;

import com.draralia.module.common.dialog.AlertConfirmDialog;

/**
 * However the recite-time dialog closes (button, back key), it goes through dismiss(), which
 * also drops the dialog's context.
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
  final AlertConfirmDialog dialog;

  DialogDismissListener(AlertConfirmDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    // The DialogInterface argument is ignored; the held dialog is the one dismissed.
    dialog.dismiss();
  }
}
