/*
 * Appends "求助！" ("help!") to the EditText's current text, moves the cursor to the end and logs the
 * click.
 */
package com.draralia.module.common.utils;

import android.view.View;
import android.widget.EditText;

import com.talrivan.corefeature.education.handler.TrackManager;

final class HelpAppendClickListener implements View.OnClickListener {
  final EditText editText;

  HelpAppendClickListener(EditText editText) {
    this.editText = editText;
  }

  @Override
  public void onClick(View v) {
    editText.setText(editText.getText().toString() + "求助！");
    editText.setSelection(editText.getText().length());
    TrackManager.getInstance().trackClick("求助");
  }
}
