/*
 * Wraps a caller's save callback so the input dialog closes before the callback runs on success;
 * both the dialog and the callback may be null.
 */
package com.draralia.module.common.utils;

import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.InputAlertDialog;

/**
 * After a save: a saved word closes the input dialog (a failed one leaves it open to retry),
 * then the caller's callback gets the result.
 */
final class ReciteSaveCallback implements Callback<Boolean> {
  final InputAlertDialog dialog;
  final Callback<Boolean> callback;

  ReciteSaveCallback(InputAlertDialog dialog, Callback<Boolean> callback) {
    this.dialog = dialog;
    this.callback = callback;
  }

  @Override
  public void execute(Boolean saved) {
    if (saved != null && saved.booleanValue() && dialog != null) {
      dialog.dismiss();
    }
    // The caller hears about every result, even null, after the dialog step.
    if (callback != null) {
      callback.execute(saved);
    }
  }
}
