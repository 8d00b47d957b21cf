/*
 * On click, logs a battle tracking event and asks EducationClient.checkLoginThenLoad, with the
 * host activity, to run a HomeBattleCallback that shows the challenge dialog.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;

class HomeBattleClickListener implements View.OnClickListener {

    final HomeCompetitionFragment fragment;

    HomeBattleClickListener(HomeCompetitionFragment frg) {
        fragment = frg;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("颠覆对决");
        // This listener is passed into the callback so the callback can reach the fragment.
        EducationClient.getInstance().checkLoginThenLoad(fragment.getHostActivity(),
                new HomeBattleCallback(this));
    }
}
