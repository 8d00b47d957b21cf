/*
 * Confirm-button handler that removes the recite record for the question from the user recite
 * store, dismisses the dialog, then runs the optional callback.
 */
package com.draralia.module.common.utils;

import android.view.View;

import com.selnedor.android.library.dialog.OkCancelAlertDialog;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.storage.StorageManager;

final class RecitePersistClickListener implements View.OnClickListener {
  final Table_user_recite recite;
  final OkCancelAlertDialog dialog;
  final ActionListener callback;

  RecitePersistClickListener(Table_user_recite recite, OkCancelAlertDialog dialog, ActionListener callback) {
    this.recite = recite;
    this.dialog = dialog;
    this.callback = callback;
  }

  @Override
  public void onClick(View v) {
    // Deleting first means the callback runs against a store that already lacks the record.
    StorageManager.getInstance().getUserReciteStore().deleteByQuestion(recite);
    dialog.dismiss();
    if (callback != null) {
      callback.execute();
    }
  }
}
