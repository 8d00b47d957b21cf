/*
 * Editor-action listener that submits the input dialog's text with the same arguments as
 * SearchAddListener, so the keyboard key and the add button behave alike.
 */
package com.draralia.module.common.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.InputAlertDialog;

/**
 * The keyboard's action key in the add-word dialog saves the typed word, like the add button.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final Context context;
  final InputAlertDialog dialog;
  final String questionUuid;
  final String wrongUuid;
  final int type;
  final Callback<Boolean> callback;

  SearchEditorActionListener(Context context, InputAlertDialog dialog, String questionUuid, String wrongUuid, int type, Callback<Boolean> callback) {
    this.context = context;
    this.dialog = dialog;
    this.questionUuid = questionUuid;
    this.wrongUuid = wrongUuid;
    this.type = type;
    this.callback = callback;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // No actionId or key event is filtered, so every editor action reaching this listener submits
    // the current text.
    ReciteUtils.submitReciteInput(context, dialog, dialog.getInputView().getText().toString(), questionUuid, wrongUuid, type, true, callback);
    // Returning true marks the action as handled, so the editor skips its default handling, such
    // as closing the keyboard on a done action.
    return true;
  }
}
