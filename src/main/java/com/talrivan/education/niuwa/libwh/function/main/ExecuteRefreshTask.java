/*
 * Reloads the question banks, then queues RefreshChainRunnable to close the loading handle and
 * rebuild the catalogue node.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.ActionListener;
import com.selnedor.android.h.activity.BaseActivity;

class ExecuteRefreshTask
  implements ActionListener
{
  final TikuablePracticeActivity owner;

  ExecuteRefreshTask(TikuablePracticeActivity paramTikuablePracticeActivity)
  {
    this.owner = paramTikuablePracticeActivity;
  }
  
  @Override
  public void execute()
  {
    // The zero delay queues the follow-up through postDelayedTask rather than running it inline.
    this.owner.loadTikuables();
    ((BaseActivity)this.owner).postDelayedTask(new RefreshChainRunnable(this), 0L);
  }
}
