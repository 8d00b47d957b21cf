/*
 * On click, logs a ranking tracking event and passes the host activity and a HomeRankCallback to
 * EducationClient.checkLogin; the ranking screen opens from that callback.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;

class HomeRankClickListener implements View.OnClickListener {

    final HomeCompetitionFragment fragment;

    HomeRankClickListener(HomeCompetitionFragment frg) {
        fragment = frg;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("竞技场排行榜");
        EducationClient.getInstance().checkLogin(fragment.getHostActivity(),
                new HomeRankCallback(this));
    }
}
