/*
 * Loads the question banks, then queues HideLoadingRunnable to close the loading display and
 * handle back navigation.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.ActionListener;
import com.selnedor.android.h.activity.BaseActivity;

class ExecuteLoadingTask
  implements ActionListener
{
  final TikuablePracticeActivity owner;

  ExecuteLoadingTask(TikuablePracticeActivity paramTikuablePracticeActivity)
  {
    this.owner = paramTikuablePracticeActivity;
  }
  
  @Override
  public void execute()
  {
    // Loading runs before the post, so the hide step only follows a completed load.
    this.owner.loadTikuables();
    ((BaseActivity)this.owner).postDelayedTask(new HideLoadingRunnable(this), 0L);
  }
}
