/*
 * Receives the user-profile response that InviteChallengeClickListener started. It dismisses that
 * listener's progress dialog, then tells the user how many friend-granted challenge chances they
 * hold, or shows the error.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.talrivan.corefeature.education.client.UserDataManager;

class InviteResultCallback implements com.lorvavik.event.ResponseListener {

    final InviteChallengeClickListener parent;

    InviteResultCallback(InviteChallengeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handleResponse(ResponseData response) {
        // The dialog is dismissed first, so it closes whether the response succeeded or failed.
        ProgressDialogManager.dismiss(parent.popup.context);
        if (response.isOperationSuccessful()) {
            // The count is read from UserDataManager's cached user info once the fetch returns.
            // Zero gives a "none yet" message; a count of 3, for example, gives an info message
            // saying 3 chances were granted.
            int times = UserDataManager.getInstance().getUserInfo().allInviteChances();
            if (times == 0) {
                ErrorDisplayUtils.showMessage("还没有获得好友赐予的挑战次数");
            } else {
                ErrorDisplayUtils.showInfo("您获得了 " + times + " 次好友赐予的挑战机会");
            }
        } else {
            ErrorDisplayUtils.showError(response);
        }
    }
}
