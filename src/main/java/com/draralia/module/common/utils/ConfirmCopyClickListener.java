/*
 * Positive button of the confirmation from CopyCommentClickListener: it replaces, rather than
 * appends to, the owner's EditText text with the comment text, puts the cursor at the end and logs
 * the click.
 */
package com.draralia.module.common.utils;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class ConfirmCopyClickListener implements View.OnClickListener {
  final CopyCommentClickListener owner;

  ConfirmCopyClickListener(CopyCommentClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.editText.setText(owner.comment.getText());
    owner.editText.setSelection(owner.editText.getText().length());
    TrackManager.getInstance().trackClick("确定复制");
  }
}
