/*
 * Click listener that passes its context, comment data and comment bean to
 * operations.updateComment; replyComment is never called from here.
 */
package com.draralia.module.common.utils;

import android.content.Context;
import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.handler.CommentOperations;

/**
 * Teacher's delete button (tvDelete) on a board's comment floor: the board's handler
 * (CommentHandler) deletes a floor in updateComment; its replyComment does nothing.
 */
final class CommentReplyListener implements View.OnClickListener {
  /**
   * The operations object decides what an update means; this class adds no checks of its own.
   */
  final CommentOperations operations;
  final Context context;
  final CommentData data;
  final CommentBean bean;

  CommentReplyListener(CommentOperations operations, Context context, CommentData data, CommentBean bean) {
    this.operations = operations;
    this.context = context;
    this.data = data;
    this.bean = bean;
  }

  @Override
  public void onClick(View v) {
    // All three arguments are the ones captured at construction, whatever view was clicked.
    operations.updateComment(context, data, bean);
  }
}
