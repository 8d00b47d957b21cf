/*
 * On click, records an invite tracking event and passes the host activity and a HomeInviteCallback
 * to EducationClient.checkLogin; that callback holds the step that opens the invite popup.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;

class HomeInviteClickListener implements View.OnClickListener {
    final HomeCompetitionFragment fragment;
    HomeInviteClickListener(HomeCompetitionFragment frg) {
        fragment = frg;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("邀请好友");
        EducationClient.getInstance().checkLogin(fragment.getHostActivity(),
                new HomeInviteCallback(this));
    }
}
