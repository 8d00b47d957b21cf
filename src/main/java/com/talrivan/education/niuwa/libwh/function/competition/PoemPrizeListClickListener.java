/*
 * Click listener that shows one fixed toast text through ErrorDisplayUtils and does nothing else,
 * so every click shows the same message.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;

/**
 * Shows the prize list label as a toast; it opens no page.
 */
class PoemPrizeListClickListener implements View.OnClickListener {

    final PoetryCompetitionActivity activity;
    PoemPrizeListClickListener(final PoetryCompetitionActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        ErrorDisplayUtils.showToast("获奖名单");
    }
}
