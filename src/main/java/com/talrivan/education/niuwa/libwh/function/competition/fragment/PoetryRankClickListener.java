/*
 * On click, passes the host activity and a RankingOpener holding this listener to
 * EducationClient.checkLogin; the step that follows the login check lives in that opener.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;

class PoetryRankClickListener implements View.OnClickListener {
    final PoetryCompetitionFragment fragment;
    PoetryRankClickListener(PoetryCompetitionFragment frg) {
        fragment = frg;
    }
    @Override
    public void onClick(View v) {
        EducationClient.getInstance().checkLogin(fragment.getHostActivity(),
                new RankingOpener(this));
    }
}
