/*
 * Debounces draft saving. Each text change cancels the pending SearchSaveTask and posts a new one
 * 1000 ms later on the hosting activity, so only text left unchanged for a second is saved. Typing
 * "a" and then "b" 300 ms apart gives one save, one second after the "b". SearchSaveTask reads
 * mode and bean.
 */
package com.draralia.module.common.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.selnedor.android.h.activity.BaseActivity;
import com.selnedor.android.h.activity.BaseNavActivity;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;

final class DelayedSearchWatcher implements TextWatcher {
  final EditText editText;
  final int mode;
  final EnglishGrammarBean bean;
  /**
   * Holds the last posted task so the next change can cancel it; null until the first change.
   */
  Runnable pendingTask;

  DelayedSearchWatcher(EditText editText, int mode, EnglishGrammarBean bean) {
    this.editText = editText;
    this.mode = mode;
    this.bean = bean;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // The EditText's context must be a BaseNavActivity, or this cast throws ClassCastException.
    BaseNavActivity activity = (BaseNavActivity) editText.getContext();
    if (pendingTask != null) {
      activity.removeTask(pendingTask);
    }
    pendingTask = new SearchSaveTask(this, s);
    ((BaseActivity) activity).postDelayedTask(pendingTask, 1000);
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
