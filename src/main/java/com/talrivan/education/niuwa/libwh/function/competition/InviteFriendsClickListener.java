/*
 * Click handler for the invite-friends button: it records a click event, then passes an
 * InviteFriendsCallback, which opens the invite popup, to the client's checkLogin for the
 * activity.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;

class InviteFriendsClickListener implements View.OnClickListener {

    final CompetitionActivity activity;

    InviteFriendsClickListener(CompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("邀请好友");
        EducationClient.getInstance().checkLogin(activity.asBaseActivity(), new InviteFriendsCallback(this));
    }
}
