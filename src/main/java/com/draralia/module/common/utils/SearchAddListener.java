/*
 * Click listener that carries the dialog, ids, type and callback. On click it reads the input's
 * current text and passes everything to ReciteUtils.submitReciteInput.
 */
package com.draralia.module.common.utils;

import android.content.Context;
import android.view.View;

import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.InputAlertDialog;

/**
 * Add button of the add-word dialog: saves the typed word with a progress dialog.
 */
final class SearchAddListener implements View.OnClickListener {
  final Context context;
  final InputAlertDialog dialog;
  final String questionUuid;
  final String wrongUuid;
  final int type;
  final Callback<Boolean> callback;

  SearchAddListener(Context context, InputAlertDialog dialog, String questionUuid, String wrongUuid, int type, Callback<Boolean> callback) {
    this.context = context;
    this.dialog = dialog;
    this.questionUuid = questionUuid;
    this.wrongUuid = wrongUuid;
    this.type = type;
    this.callback = callback;
  }

  @Override
  public void onClick(View v) {
    // The text is read at click time, and true is the same flag the editor-action path passes, so
    // both routes submit alike.
    ReciteUtils.submitReciteInput(context, dialog, dialog.getInputView().getText().toString(), questionUuid, wrongUuid, type, true, callback);
  }
}
