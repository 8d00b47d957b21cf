package com.draralia.module.common.utils;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.CommentBean;

/**
 * Admin button on a comment: asks the server to blacklist the comment's author (by uid).
 */
final class CommentPraiseClickListener implements View.OnClickListener {
  final CommentBean comment;

  CommentPraiseClickListener(CommentBean comment) {
    this.comment = comment;
  }

  @Override
  public void onClick(View v) {
    // The response is handled by PraiseResponseListener.
    EducationClient.getInstance().fetchDetail(comment.getUid(), new PraiseResponseListener(this));
  }
}
