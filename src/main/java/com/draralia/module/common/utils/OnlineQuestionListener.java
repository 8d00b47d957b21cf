/*
 * Click listener that passes its bean and context to the actions' startGrammarLesson, with 0 as
 * the third argument.
 */
package com.draralia.module.common.utils;

import android.content.Context;
import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.draralia.module.common.handler.ReciteResultHandler;

/**
 * "Ask for help" under a wrong question: opens the question's comment thread, where teachers
 * answer.
 */
final class OnlineQuestionListener implements View.OnClickListener {
  final EnglishGrammarBean bean;
  final Context context;

  OnlineQuestionListener(EnglishGrammarBean bean, Context context) {
    this.bean = bean;
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    // getActions() is looked up on every click rather than stored, so the handler's current
    // actions are used.
    ReciteResultHandler.getInstance().getActions().startGrammarLesson(bean, context, 0);
  }
}
