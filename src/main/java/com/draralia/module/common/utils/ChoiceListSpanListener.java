/*
 * Span click callback that runs the holder's listener and then focuses its input. Each step is
 * skipped when that part of the holder is null.
 */
package com.draralia.module.common.utils;

import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;

/**
 * Tapping an answer of a choice list opens the reply input of the comment (holder.listener shows
 * it) and puts the cursor there.
 */
final class ChoiceListSpanListener implements Callback<SpannableBean> {
  final ReciteUtils.InputHolder holder;

  ChoiceListSpanListener(ReciteUtils.InputHolder holder) {
    this.holder = holder;
  }

  @Override
  public void execute(SpannableBean span) {
    if (holder.listener != null) {
      holder.listener.execute();
    }
    // This runs after the listener, so focus lands once the listener's changes are in place.
    if (holder.editText != null) {
      holder.editText.requestFocus();
    }
  }
}
