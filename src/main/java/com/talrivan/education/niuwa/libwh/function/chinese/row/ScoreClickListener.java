/*
 * On tap, builds a score-type key from the adapter's data. It passes the key, the adapter's
 * context and 0 to the recite handler's startSection.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.draralia.module.common.handler.ReciteResultHandler;

class ScoreClickListener implements View.OnClickListener {
    final CompetitionFinishBoxAdapter owner;

    ScoreClickListener(CompetitionFinishBoxAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        // scoreTypeKey is static; it is reached through a typed null reference
        TrainHelper.KeyBuilder keyBuilder=null;
        ReciteResultHandler.getInstance().getActions().startSection(keyBuilder.scoreTypeKey(owner.getData()),owner.getContext(),0);
    }
}
