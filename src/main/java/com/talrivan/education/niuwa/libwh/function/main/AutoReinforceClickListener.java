/*
 * Builds a review-finish step on demand and jumps to it. A click on the view drops every node
 * after the current one in the shared chain, inserts a ReviewFinishFragment node, advances to it
 * and asks the activity to show it.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.lorvavik.util.CollectionUtils;
import com.talrivan.corefeature.education.datamodel.bean.node.FragmentNodeBean;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.ReviewFinishFragment;

class AutoReinforceClickListener
  implements View.OnClickListener
{
  final SelectModeReadyCallback trainActivity;

  AutoReinforceClickListener(SelectModeReadyCallback readyCallback)
  {
    this.trainActivity = readyCallback;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Later nodes are cleared first, so the inserted node is followed by nothing and moveToNext
    // lands on it.
    trainActivity.chain.removeNodeAllAfter();
    // A null list of review questions counts as 0 through orEmptyList, so the size call cannot
    // fail on a missing list.
    trainActivity.chain.insert(new FragmentNodeBean(ReviewFinishFragment.newInstance(trainActivity.activity.getSetting().getName(), CollectionUtils.orEmptyList(trainActivity.activity.getSetting().reviewQuestions()).size(), trainActivity.activity.getSetting().getReviewNum()), "自动巩固错题"));
    trainActivity.chain.moveToNext();
    trainActivity.activity.showCurrentNode();
  }
}
