/*
 * Finishes the loading step after the question banks load. It sends a final message to the
 * activity's request handle, clears the handle, then runs back handling.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.client.context.ClientContext;

class HideLoadingRunnable
  implements Runnable
{
  final ExecuteLoadingTask task;

  HideLoadingRunnable(ExecuteLoadingTask paramExecuteLoadingTask)
  {
    this.task = paramExecuteLoadingTask;
  }
  
  @Override
  public void run()
  {
    // The message is sent before the handle is cleared, because the send needs the handle.
    ClientContext.getInstance().getClock().sendMessage(this.task.owner.asBaseActivity(), this.task.owner.requestHandle, 100, null, true);
    // A null handle also makes ShowLoadingRunnable skip any later progress updates.
    this.task.owner.requestHandle = null;
    this.task.owner.handleBack();
  }
}
