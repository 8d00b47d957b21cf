/*
 * Takes the reply to an accept-friend request and closes the progress dialog. On success, or on
 * error code 2003, it sets the bean's status to 1 and refreshes the list through the row's
 * clickListener.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class AcceptFriendResponseHandler implements ResponseListener {

    final AcceptFriendClickListener parent;

    AcceptFriendResponseHandler(AcceptFriendClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        ProgressDialogManager.dismiss(parent.parent.getContext());
        if (responseData.isOperationSuccessful()) {
            // Only the in-memory bean changes here, and nothing writes the new status to storage.
            parent.bean.setStatus(1);
            parent.parent.clickListener.notifyDataSetChanged();
        } else {
            // the request already exists on the server side, treat it as accepted
            if (responseData.getErrorCode() == 2003) {
                parent.bean.setStatus(1);
                parent.parent.clickListener.notifyDataSetChanged();
            }
            // Runs for every failure, 2003 included, so the error is still shown after the row is
            // marked accepted.
            ErrorDisplayUtils.showError(responseData);
        }
    }
}
