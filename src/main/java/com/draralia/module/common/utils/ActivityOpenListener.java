/*
 * Click listener that hands its question bean to the hosting EducationActivity's
 * showQuestionFeedback, with an empty string as the second argument.
 */
package com.draralia.module.common.utils;

import android.content.Context;
import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.draralia.module.common.system_application_module.EducationActivity;

/**
 * "Report an error" under a wrong question: opens the hosting screen's question feedback dialog;
 * a context that is no EducationActivity has none, and the tap does nothing.
 */
final class ActivityOpenListener implements View.OnClickListener {
  final Context context;
  final EnglishGrammarBean bean;

  ActivityOpenListener(Context context, EnglishGrammarBean bean) {
    this.context = context;
    this.bean = bean;
  }

  @Override
  public void onClick(View v) {
    // The instanceof check is the only guard; a ContextThemeWrapper around the activity is not an
    // EducationActivity and fails it.
    if (context instanceof EducationActivity) {
      ((EducationActivity) context).showQuestionFeedback(bean, "");
    }
  }
}
