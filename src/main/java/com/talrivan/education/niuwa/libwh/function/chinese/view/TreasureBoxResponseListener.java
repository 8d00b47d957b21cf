/*
 * Handles the server reply for a TreasureBoxPopupWindow request. It closes the progress dialog,
 * then either runs the owner's callback and refreshes its materials, or shows the error.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;

class TreasureBoxResponseListener implements com.lorvavik.event.ResponseListener {

    final TreasureBoxPopupWindow owner;

    TreasureBoxResponseListener(TreasureBoxPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void handleResponse(ResponseData response) {
        // This runs before the result check, so the progress dialog goes away on success and
        // failure alike.
        ProgressDialogManager.dismiss(owner.context);
        if (response.isOperationSuccessful()) {
            if (owner.callback != null) {
                // The callback receives null, so it only signals success and carries no data; it
                // runs before refreshMaterials.
                owner.callback.execute(null);
            }
            owner.refreshMaterials();
        } else {
            ErrorDisplayUtils.showError(response);
        }
    }
}
