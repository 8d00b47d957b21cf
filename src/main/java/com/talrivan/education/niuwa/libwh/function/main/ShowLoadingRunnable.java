/*
 * Updates the loading display with a message while a request handle exists. If there is no handle,
 * the runnable does nothing.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.client.context.ClientContext;
import com.draralia.module.common.dialog.BaseDialogFragment;

class ShowLoadingRunnable
  implements Runnable
{
  final TikuablePracticeActivity trainActivity;
  final String message;

  ShowLoadingRunnable(TikuablePracticeActivity paramTikuablePracticeActivity, String paramString)
  {
    this.trainActivity = paramTikuablePracticeActivity;
    this.message = paramString;
  }
  
  @Override
  public void run()
  {
    if (this.trainActivity.requestHandle != null)
    {
      // a dismissed dialog is replaced by a new one before the progress is updated
      if (((this.trainActivity.requestHandle instanceof BaseDialogFragment)) && (((BaseDialogFragment)this.trainActivity.requestHandle).isDismissed())) {
        this.trainActivity.requestHandle = ClientContext.getInstance().getClock().resolveValue(this, trainActivity.getSupportFragmentManager(), true);
      }
      // The message goes out with the flag false, while the hide and refresh runnables send with
      // true and null text.
      ClientContext.getInstance().getClock().sendMessage(this.trainActivity.asBaseActivity(), this.trainActivity.requestHandle, 100, this.message, false);
    }
  }
}
