/*
 * Captures what the add-word dialog needs when the listener is built. On click it passes the
 * bean's realUuid and wrong_uuid, with type and focusInput, to ReciteUtils.showAddWordDialog.
 */
package com.draralia.module.common.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;

/**
 * "Add to recite" under a wrong question: opens the add-word dialog for this question; a saved
 * word refreshes the list and reaches the caller's callback.
 */
final class AddNoteListener implements View.OnClickListener {
  final Context context;
  final EnglishGrammarBean bean;
  final int type;
  final boolean focusInput;
  final RecyclerView.Adapter adapter;
  final Callback callback;

  AddNoteListener(Context context, EnglishGrammarBean bean, int type, boolean focusInput, RecyclerView.Adapter adapter, Callback callback) {
    this.context = context;
    this.bean = bean;
    this.type = type;
    this.focusInput = focusInput;
    this.adapter = adapter;
    this.callback = callback;
  }

  @Override
  public void onClick(View v) {
    // The inner callback runs when the dialog reports a result, which can be long after this
    // click.
    ReciteUtils.showAddWordDialog(context, bean.realUuid(), bean.getWrong_uuid(), type, focusInput, new Callback<Boolean>() {
      @Override
      public void execute(Boolean saved) {
        // Only an explicit true refreshes the list; null, false or a missing adapter skip the
        // refresh.
        if (saved != null && saved.booleanValue() && adapter != null) {
          adapter.notifyDataSetChanged();
        }
        // The caller's callback always gets the raw result, including null and false, after any
        // refresh.
        if (callback != null) {
          callback.execute(saved);
        }
      }
    });
  }
}
