/*
 * Advances the owning activity's chain on click. At the chain's end it instead moves to a node
 * NodeMatcher accepts, drops every node after it and shows that node; if no node matches, it calls
 * goNext.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.node.NodeBean;

class NextNodeClickListener implements View.OnClickListener {
    final TrainStepReadyCallback owner;

    NextNodeClickListener(TrainStepReadyCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.activity.getChain().isEnd()) {
            NodeBean node = owner.activity.getChain().getNode(new NodeMatcher(this));
            if (node != null) {
                owner.activity.getChain().moveTo(node);
                owner.activity.getChain().removeNodeAllAfter();
                owner.activity.showCurrentNode();
                return;
            }
        }
        owner.activity.goNext();
    }
}
