/*
 * Asks for confirmation before copying a comment's text into an EditText: it logs the click and
 * shows an AlertConfirmDialog whose positive button is a ConfirmCopyClickListener.
 */
package com.draralia.module.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.AlertConfirmDialog;

final class CopyCommentClickListener implements View.OnClickListener {
  final Context context;
  /**
   * ConfirmCopyClickListener reads editText and comment through its owner reference, so these
   * fields must stay visible in the package.
   */
  final EditText editText;
  final CommentBean comment;

  CopyCommentClickListener(Context context, EditText editText, CommentBean comment) {
    this.context = context;
    this.editText = editText;
    this.comment = comment;
  }

  @Override
  public void onClick(View v) {
    TrackManager.getInstance().trackClick("复制");
    AlertConfirmDialog d = new AlertConfirmDialog(context);
    d.setMessage("确定要复制原帖内容吗？");
    d.setPositiveListener(
        new ConfirmCopyClickListener(this)
    );
    d.show();
  }
}
