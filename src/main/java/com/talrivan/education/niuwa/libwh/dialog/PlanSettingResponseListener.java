/*
 * Reply handler for refreshModule, which the delete and modify paths use. It hides the progress
 * dialog and closes the settings dialog first, then calls EventHub.onResume2 on success or shows
 * the error on failure.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.event.EventHub;

class PlanSettingResponseListener implements ResponseListener {
    final HomeworkPlanSettingDialog owner;

    PlanSettingResponseListener(HomeworkPlanSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        ProgressDialogManager.dismiss(owner.getActivity());
        // The dialog is closed before the result is checked, so a failed submit still leaves it
        // closed.
        owner.dismissSafely();
        if(responseData.isOperationSuccessful()) {
            EventHub.getInstance().onResume2();
        } else {
            ErrorDisplayUtils.showError(responseData);
        }
    }
}
