/*
 * Span click callback that opens a ChoiceQuestionDialog in the captured fragment manager. The
 * dialog is built from the span's param, the span's index and the row position.
 */
package com.draralia.module.common.utils;

import android.support.v4.app.FragmentManager;

import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.draralia.module.common.dialog.ChoiceQuestionDialog;

/**
 * Tapping a numbered answer in a comment opens that choice question; the span carries the
 * question as its param and the blank number as its index.
 */
final class ChoiceSpanListener implements Callback<SpannableBean> {
  final ReciteUtils.InputHolder holder;
  final int position;
  final FragmentManager host;

  ChoiceSpanListener(ReciteUtils.InputHolder holder, int position, FragmentManager host) {
    this.holder = holder;
    this.position = position;
    this.host = host;
  }

  @Override
  public void execute(SpannableBean span) {
    // The input gives up focus before the dialog opens; a holder with no input skips this step.
    if (holder.editText != null) {
      holder.editText.clearFocus();
    }
    // The cast assumes the span's param is a ChoiceTiku; any other type throws ClassCastException,
    // while null passes through.
    ChoiceQuestionDialog.newInstance((ChoiceTiku) span.getParam(), span.getIndex(), position).show(host, null);
  }
}
