/*
 * Click listener that calls the activity's onBackPressed, so the on-screen back button does
 * whatever that method does, including any override in the activity.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.view.View;

/**
 * The back button on the poem screen acts exactly like the system back key.
 */
class PoemBackClickListener implements View.OnClickListener {
    final PoetryCompetitionActivity activity;

    PoemBackClickListener(final PoetryCompetitionActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View btnBack) {
        activity.onBackPressed();
    }
}
