package com.talrivan.education.niuwa.libwh.function.competition;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;

/**
 * Shows the prize list label as a toast; it opens no page.
 */
class PrizeListClickListener2 implements View.OnClickListener {

    final PoetryCompetitionActivity activity;
    PrizeListClickListener2(final PoetryCompetitionActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        ErrorDisplayUtils.showToast("获奖名单");
    }
}
