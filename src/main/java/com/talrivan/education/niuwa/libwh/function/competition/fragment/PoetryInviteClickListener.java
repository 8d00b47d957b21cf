/*
 * On click, logs an invite tracking event and passes the host activity and a PoetryInviteCallback
 * to EducationClient.checkLogin; the popup opens from that callback.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;

class PoetryInviteClickListener implements View.OnClickListener {
    final PoetryCompetitionFragment fragment;
    PoetryInviteClickListener(PoetryCompetitionFragment frg) {
        fragment = frg;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("邀请好友");
        EducationClient.getInstance().checkLogin(fragment.getHostActivity(),
                new PoetryInviteCallback(this));
    }
}
