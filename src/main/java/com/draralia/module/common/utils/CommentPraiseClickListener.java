package com.draralia.module.common.utils;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.CommentBean;

/**
 * Sends a request keyed by the comment's uid when clicked.
 */
final class CommentPraiseClickListener implements View.OnClickListener {
  final CommentBean comment;

  CommentPraiseClickListener(CommentBean comment) {
    this.comment = comment;
  }

  @Override
  public void onClick(View v) {
    // The response is handled by PraiseResponseListener.
    EducationClient.getInstance().fetchByKey(comment.getUid(), new PraiseResponseListener(this));
  }
}
