/*
 * Handles the reply to an add-friend request. It first dismisses the progress dialog opened by
 * AddFriendConfirmListener, reaching the host activity through the listener chain, and then shows
 * a message from the response.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class AddFriendResultCallback implements ResponseListener {
    final AddFriendConfirmListener parentListener;

    AddFriendResultCallback(AddFriendConfirmListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void handleResponse(ResponseData body) {
        ProgressDialogManager.dismiss(parentListener.parentListener.owner.getHostActivity());
        // On success the response's description text is shown; on failure the whole response goes
        // to ErrorDisplayUtils.
        if (body.isOperationSuccessful()) {
            ErrorDisplayUtils.showError(body.getErrorDesc());
        } else {
            ErrorDisplayUtils.showError(body);
        }
    }
}
