/*
 * Records a click on the details button, then opens ReviewScoreActivity with the finish screen's
 * score, started from the current activity.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class ReviewDetailClickListener implements View.OnClickListener {

    final TrainFinishActivity activity;

    ReviewDetailClickListener(TrainFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("查看详情");
        ReviewScoreActivity.start(activity.score,activity.asBaseActivity());
    }
}
