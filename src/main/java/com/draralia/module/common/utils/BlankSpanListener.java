/*
 * Span click callback that holds the comment's input holder, question bean, list position and
 * fragment manager, all captured when the span was built.
 */
package com.draralia.module.common.utils;

import android.support.v4.app.FragmentManager;

import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.draralia.module.common.dialog.AnswerInputDialog;

/**
 * Tapping a filled blank in a comment opens the answer input for that blank of the question.
 */
final class BlankSpanListener implements Callback<SpannableBean> {
  final ReciteUtils.InputHolder holder;
  final EnglishGrammarBean bean;
  final int position;
  final FragmentManager host;

  BlankSpanListener(ReciteUtils.InputHolder holder, EnglishGrammarBean bean, int position, FragmentManager host) {
    this.holder = holder;
    this.bean = bean;
    this.position = position;
    this.host = host;
  }

  @Override
  public void execute(SpannableBean span) {
    // Focus leaves the comment's input before the dialog opens; a holder without an input skips
    // this step.
    if (holder.editText != null) {
      holder.editText.clearFocus();
    }
    // The span's index picks the blank within the question, and show gets a null tag.
    AnswerInputDialog.create(bean.realUuid(), span.getIndex(), position).show(host, null);
  }
}
