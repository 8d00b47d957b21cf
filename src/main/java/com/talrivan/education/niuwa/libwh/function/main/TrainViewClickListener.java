/*
 * Hands a view click to the activity's advanceOrFinish.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

class TrainViewClickListener
  implements View.OnClickListener
{
  final AbstractTrainActivity activity;

  TrainViewClickListener(AbstractTrainActivity paramAbstractTrainActivity)
  {
    this.activity = paramAbstractTrainActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.advanceOrFinish();
  }
}
