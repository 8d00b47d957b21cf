/*
 * Runs after question banks reload. It closes the request handle and, only when the current node
 * shows the math catalogue, replaces that node with a freshly built catalogue node and redisplays
 * it.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.client.context.ClientContext;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathCatalogueFragment;

class RefreshChainRunnable
  implements Runnable
{
  final ExecuteRefreshTask task;

  RefreshChainRunnable(ExecuteRefreshTask paramExecuteRefreshTask)
  {
    this.task = paramExecuteRefreshTask;
  }
  
  @Override
  public void run()
  {
    ClientContext.getInstance().getClock().sendMessage(this.task.owner.asBaseActivity(), this.task.owner.requestHandle, 100, null, true);
    // The handle is cleared after the send, so ShowLoadingRunnable stops updating it.
    this.task.owner.requestHandle = null;
    // Any other current node, or a missing node or value, leaves the chain unchanged.
    if ((this.task.owner.getChain().getNode() != null) && (this.task.owner.getChain().getNode().getValue() != null) && ((this.task.owner.getChain().getNode().getValue() instanceof MathCatalogueFragment)))
    {
      this.task.owner.getChain().replaceCurrentNode(this.task.owner.buildCatalogueNode());
      this.task.owner.showCurrentNode();
    }
  }
}
