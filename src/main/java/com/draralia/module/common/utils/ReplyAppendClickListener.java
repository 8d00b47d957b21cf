/*
 * Appends a divider to the EditText and moves the cursor to the end: type 0 gives "追加提问"
 * ("follow-up question") and any other type "追加回答" ("follow-up answer").
 */
package com.draralia.module.common.utils;

import android.view.View;
import android.widget.EditText;

import com.talrivan.corefeature.education.handler.TrackManager;

final class ReplyAppendClickListener implements View.OnClickListener {
  final EditText editText;
  final int type;

  ReplyAppendClickListener(EditText editText, int type) {
    this.editText = editText;
    this.type = type;
  }

  @Override
  public void onClick(View v) {
    TrackManager.getInstance().trackClick("追加");
    // For "hi" and type 0 the text becomes "hi\n  ---------  追加提问  ---------\n".
    editText.setText(editText.getText().toString() + "\n" +
        "  ---------  " + "追加" + (type == 0 ? "提问" : "回答") + "  ---------" + "\n");
    editText.setSelection(editText.getText().length());
  }
}
