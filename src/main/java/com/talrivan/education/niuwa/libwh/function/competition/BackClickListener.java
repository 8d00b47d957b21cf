/*
 * Handles a back-button tap in CompetitionActivity: it hides the soft keyboard from the window's
 * decor view, then runs the activity's normal back handling.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.view.View;

import com.selnedor.android.util.ActivityUtils;

class BackClickListener implements View.OnClickListener {

    final CompetitionActivity activity;

    BackClickListener(CompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityUtils.KeyboardUtil.hideKeyboard(activity.getWindow().getDecorView());
        activity.onBackPressed();
    }
}
