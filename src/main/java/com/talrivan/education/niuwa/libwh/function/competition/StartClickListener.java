/*
 * Click handler that begins the game by calling start on the CompetitionGameActivity it was built
 * with.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.view.View;

class StartClickListener implements View.OnClickListener {

    final CompetitionGameActivity activity;

    StartClickListener(CompetitionGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.start();
    }
}
