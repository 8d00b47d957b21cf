/*
 * Handles a tap on a cup-ranking row by starting timed practice through ReciteResultHandler's
 * actions, passing the adapter's context, the tapped entry's uid and 0.
 */
package com.talrivan.education.niuwa.libwh.function.rank.adapter2;

import android.view.View;

import com.draralia.module.common.handler.ReciteResultHandler;
import com.talrivan.corefeature.education.datamodel.bean.CupRankingBean;

class CupRankClickListener implements View.OnClickListener {

    /**
     * Kept only to supply the context.
     */
    final CupRankAdapter adapter;
    final CupRankingBean bean;

    CupRankClickListener(CupRankAdapter adapter, CupRankingBean bean) {

        this.adapter = adapter;

        this.bean = bean;

    }

    @Override
    public void onClick(View v) {
        ReciteResultHandler.getInstance().getActions().startTimedPractice(adapter.getContext(), bean.getUid(), 0);
    }

}
