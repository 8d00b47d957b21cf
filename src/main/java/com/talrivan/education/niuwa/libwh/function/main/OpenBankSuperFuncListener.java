/*
 * Opens QuestionBankSuperFuncActivity for the current setting. It passes the setting's plan
 * together with the setting itself, and the fixed arguments null and 0.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.plan.QuestionBankSuperFuncActivity;

class OpenBankSuperFuncListener
  implements View.OnClickListener
{
  final TikuablePracticeActivity activity;

  OpenBankSuperFuncListener(TikuablePracticeActivity paramTikuablePracticeActivity)
  {
    this.activity = paramTikuablePracticeActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    QuestionBankSuperFuncActivity.start(this.activity.asBaseActivity(), this.activity.getSetting().getPlan(), this.activity.getSetting(), null, 0);
  }
}
