/*
 * Steps the chain back one node and renders it again. At the first node there is nothing to go
 * back to, so it leaves through onBackPressed instead.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.node.ChainBean;

class PrevClickListener implements View.OnClickListener {
    final AbstractTrainActivity activity;
    /**
     * The chain passed in at bind time; if handleBack or resetChain later replaces the activity's
     * chain, this listener still moves the old one.
     */
    final ChainBean chain;

    PrevClickListener(AbstractTrainActivity activity, ChainBean chain) {
        this.activity = activity;
        this.chain = chain;
    }

    public void onClick(View view) {
        if (this.chain.isFirst()) {
            this.activity.onBackPressed();
            return;
        }
        this.chain.moveToPre();
        this.activity.showCurrentNode();
    }
}
