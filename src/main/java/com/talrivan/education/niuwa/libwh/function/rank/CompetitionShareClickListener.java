/*
 * Share button handler for CompetitionRankingActivity: each tap calls shareFile on the shared
 * ReciteResultHandler actions with the activity's current bookKey, passing null and 0 for the
 * remaining arguments.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import android.view.View;

import com.draralia.module.common.handler.ReciteResultHandler;

/* package */ class CompetitionShareClickListener implements View.OnClickListener {
    final CompetitionRankingActivity activity;

    CompetitionShareClickListener(CompetitionRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ReciteResultHandler.getInstance().getActions().shareFile(activity.bookKey, null, activity.asBaseActivity(), 0);
    }
}
