/*
 * Advances the training chain and shows the new node whenever the attached dialog is dismissed,
 * whatever way it was closed.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.draralia.module.common.dialog.BaseDialogFragment;

class NextQuestionDialogListener
  implements BaseDialogFragment.DismissListener
{
  final AbstractTrainActivity activity;

  NextQuestionDialogListener(AbstractTrainActivity paramAbstractTrainActivity)
  {
    this.activity = paramAbstractTrainActivity;
  }
  
  @Override
  public void onDismissed()
  {
    this.activity.chain.moveToNext();
    this.activity.showCurrentNode();
  }
}
