/*
 * Handles the challenge-count button. It closes the invite popup, shows a progress dialog on the
 * popup's context, then requests the user profile, and InviteResultCallback handles the reply.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;

class InviteChallengeClickListener implements View.OnClickListener {
    final InviteFriendPopupWindow popup;

    InviteChallengeClickListener(InviteFriendPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        // The dialog is shown before the request so that InviteResultCallback can dismiss it on
        // this same context.
        ProgressDialogManager.show(popup.context);
        EducationClient.getInstance().fetchUserProfile(new InviteResultCallback(this));
    }
}
