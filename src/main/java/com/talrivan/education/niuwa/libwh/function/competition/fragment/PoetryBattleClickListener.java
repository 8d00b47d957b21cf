/*
 * On click, logs a battle tracking event and asks EducationClient.checkLoginThenLoad, with the
 * host activity, to run a PoetryBattleCallback that opens the level-selection dialog.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;

class PoetryBattleClickListener implements View.OnClickListener {

    final PoetryCompetitionFragment fragment;

    PoetryBattleClickListener(PoetryCompetitionFragment frg) {
        fragment = frg;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("颠覆对决");
        EducationClient.getInstance().checkLoginThenLoad(fragment.getHostActivity(),
                new PoetryBattleCallback(this));
    }
}
