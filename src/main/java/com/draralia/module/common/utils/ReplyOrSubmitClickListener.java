/*
 * A button that works in two stages. While the EditText is GONE, a click reveals the input and its
 * layout, as VisibilityToggleTask does. Any later click sends the typed text through
 * CommentOperations.rewardComment with the comment's cursor id and its added prize.
 */
package com.draralia.module.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.handler.CommentOperations;
import com.talrivan.corefeature.education.handler.TrackManager;

final class ReplyOrSubmitClickListener implements View.OnClickListener {
  final EditText editText;
  final TextView textView;
  final LinearLayout layout;
  final CommentOperations handler;
  final Context context;
  final CommentData comment;

  ReplyOrSubmitClickListener(EditText editText, TextView textView, LinearLayout layout, CommentOperations handler, Context context, CommentData comment) {
    this.editText = editText;
    this.textView = textView;
    this.layout = layout;
    this.handler = handler;
    this.context = context;
    this.comment = comment;
  }

  @Override
  public void onClick(View v) {
    // Only GONE counts as hidden; an INVISIBLE input takes the submit branch.
    if (editText.getVisibility() == View.GONE) {
      TrackManager.getInstance().trackClick("显示:" + textView.getText().toString());
      editText.setVisibility(View.VISIBLE);
      layout.setVisibility(View.VISIBLE);
      if (textView.getTag() != null) {
        // The label's tag, if set, replaces its text through String.valueOf.
        textView.setText(String.valueOf(textView.getTag()));
      }
    } else {
      String text = editText.getText().toString();
      TrackManager.getInstance().trackClick("<br/>{" + textView.getText().toString() + "} 文本 - >" + text);
      // The text is sent as typed, even when empty.
      handler.rewardComment(context, text, comment.getCursorid(), comment.commentBookKeyBean().getAddedPrize());
    }
  }
}
