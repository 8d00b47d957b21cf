/*
 * Opens a word-lookup menu titled "查单词" ("look up word") on each click. It lists the bean's four
 * fields in the order A, B, C, D and hands the choice to WordLookupCallback, which reads this
 * listener's bean, context, position and callback.
 */
package com.draralia.module.common.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.draralia.module.common.dialog.IosMenuDialog;

import java.util.Arrays;

final class WordLookupClickListener implements View.OnClickListener {
  final EnglishGrammarBean bean;
  final Context context;
  final int position;
  final Callback callback;
  final android.support.v4.app.FragmentManager fragment;
  final RecyclerView.Adapter adapter;
  /**
   * Replaced on every click; null until the first click.
   */
  IosMenuDialog dialog;

  WordLookupClickListener(EnglishGrammarBean bean, Context context, int position, RecyclerView.Adapter adapter, Callback callback, android.support.v4.app.FragmentManager fragment) {
    this.bean = bean;
    this.context = context;
    this.position = position;
    this.adapter = adapter;
    this.callback = callback;
    this.fragment = fragment;
    dialog = null;
  }

  @Override
  public void onClick(View v) {
    // nullToEmpty keeps a null field in the list as an empty option, so the list always has four
    // entries.
    dialog = IosMenuDialog.create("查单词", Arrays.asList(CommonUtil.nullToEmpty(bean.getA()), CommonUtil.nullToEmpty(bean.getB()), CommonUtil.nullToEmpty(bean.getC()), CommonUtil.nullToEmpty(bean.getD())), new WordLookupCallback(this));
    dialog.show(fragment, null);
  }
}
