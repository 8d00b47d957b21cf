/*
 * On click, records an invite tracking event and hands the activity plus an InviteSentCallback to
 * EducationClient.checkLogin; the invite popup opens only if that callback is executed.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;

class InviteFriendClickListener implements View.OnClickListener {
    final PoetryCompetitionActivity activity;
    InviteFriendClickListener(final PoetryCompetitionActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("邀请好友");
        // The callback keeps a reference to this listener so it can reach the activity later.
        EducationClient.getInstance().checkLogin(activity.asBaseActivity(),
                new InviteSentCallback(this));
    }
}
