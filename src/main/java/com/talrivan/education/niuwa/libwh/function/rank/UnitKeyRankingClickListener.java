package com.talrivan.education.niuwa.libwh.function.rank;

import android.view.View;

import com.draralia.module.common.handler.ReciteResultHandler;

/**
 * On a tap, asks the ReciteResultHandler actions to share. It passes null as the first argument,
 * then the activity's unitKey, its base activity, and 0.
 */
class UnitKeyRankingClickListener implements View.OnClickListener {
    private final UnitKeyRankingActivity activity;

    UnitKeyRankingClickListener(UnitKeyRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReciteResultHandler.getInstance().getActions().shareFile(null, activity.unitKey, activity.asBaseActivity(), 0);
    }
}
