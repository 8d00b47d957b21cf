/*
 * Puts the training step back after the current node. It clears later nodes, inserts a "train"
 * marker node with no value, inserts the node stored as the current node's param, then advances
 * and shows it.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.node.NodeBean;

class TrainNodeInsertListener
  implements View.OnClickListener
{
  final SelectModeReadyCallback trainActivity;

  TrainNodeInsertListener(SelectModeReadyCallback readyCallback)
  {
    this.trainActivity = readyCallback;
  }
  
  @Override
  public void onClick(View paramView)
  {
    trainActivity.chain.removeNodeAllAfter();
    trainActivity.chain.insert(new NodeBean(null, "train"));
    // The current node's param must be a NodeBean, or the cast throws.
    trainActivity.chain.insert((NodeBean)trainActivity.chain.getNode().getParam());
    trainActivity.chain.moveToNext();
    trainActivity.activity.showCurrentNode();
  }
}
