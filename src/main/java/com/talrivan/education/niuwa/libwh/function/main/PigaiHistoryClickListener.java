/*
 * Opens the correction history list for the current unit. The list is keyed by the full key built
 * from the unit's unitKey, with the fixed argument 0.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.function.plan.PigaiHistoryListActivity;

class PigaiHistoryClickListener
  implements View.OnClickListener
{
  final SelectModeReadyCallback trainActivity;

  PigaiHistoryClickListener(SelectModeReadyCallback readyCallback)
  {
    this.trainActivity = readyCallback;
  }
  
  @Override
  public void onClick(View paramView)
  {
    PigaiHistoryListActivity.start(((TrainHelper.KeyBuilder) null).fullKey(trainActivity.activity.getUnit().unitKey()), trainActivity.activity.asBaseActivity(), 0);
  }
}
