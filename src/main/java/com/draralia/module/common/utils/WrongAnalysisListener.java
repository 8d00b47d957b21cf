/*
 * Click listener holding a bean, a context and a wrong-question record, all of which each tap
 * passes to retryWrongQuestion on the actions of the ReciteResultHandler singleton.
 */
package com.draralia.module.common.utils;

import android.content.Context;
import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.draralia.module.common.handler.ReciteResultHandler;

/**
 * Tapping a wrong question opens it again for practice, through the host app's actions.
 */
final class WrongAnalysisListener implements View.OnClickListener {
  final EnglishGrammarBean bean;
  final Context context;
  final Table_question_wrong wrongQuestion;

  WrongAnalysisListener(EnglishGrammarBean bean, Context context, Table_question_wrong wrongQuestion) {
    this.bean = bean;
    this.context = context;
    this.wrongQuestion = wrongQuestion;
  }

  @Override
  public void onClick(View v) {
    // The actions are looked up on every tap, so the ones the handler holds at that moment run,
    // not the ones it held when the listener was built.
    ReciteResultHandler.getInstance().getActions().retryWrongQuestion(context, bean, wrongQuestion);
  }
}
