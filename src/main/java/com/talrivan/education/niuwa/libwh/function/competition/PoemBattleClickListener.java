/*
 * Battle-button handler: it records a click event, then asks EducationClient to check login and
 * load, and passes a BattleDialogCallback built from this listener to run afterwards.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;

/**
 * Handles the battle button. It uses checkLoginThenLoad, unlike the invite and ranking buttons,
 * which use checkLogin.
 */
class PoemBattleClickListener implements View.OnClickListener {

    final PoetryCompetitionActivity activity;
    PoemBattleClickListener(final PoetryCompetitionActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // The click is recorded before the login check, so it counts even when the check does not
        // pass.
        TrackManager.getInstance().trackClick("颠覆对决");
        // The battle dialog opens only after the login check and loading finish, through
        // BattleDialogCallback.
        EducationClient.getInstance().checkLoginThenLoad(activity.asBaseActivity(),
                new BattleDialogCallback(this));
    }
}
