/*
 * Handles clicks on the history view of the reading screen. It opens PigaiHistoryListActivity with
 * the recite-read key built by TrainHelper.KeyBuilder and the activity as context.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.function.plan.PigaiHistoryListActivity;

class HistoryClickListener implements View.OnClickListener {
    final ReciteReadPreTrainActivity activity;


    HistoryClickListener(ReciteReadPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PigaiHistoryListActivity.start(TrainHelper.KeyBuilder.recitReadKey(), activity.asBaseActivity(), 0);
    }
}
