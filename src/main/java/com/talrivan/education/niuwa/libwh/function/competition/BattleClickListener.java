/*
 * Click handler for the battle button: it records a click event, then passes a BattleCallback,
 * which opens the challenge dialog, to the client's checkLoginThenLoad for the activity.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;

class BattleClickListener implements View.OnClickListener {

    final CompetitionActivity activity;

    BattleClickListener(CompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("颠覆对决");
        EducationClient.getInstance().checkLoginThenLoad(activity.asBaseActivity(), new BattleCallback(this));
    }
}
