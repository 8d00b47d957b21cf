/*
 * Handles the reply to a multi-permission request. It hides the progress dialog, then on success
 * hands the plan's permission list and the returned responses to the activity to refresh; on
 * failure it shows the error.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.datamodel.response.body.GetMultiPermissionsBody;

class PermissionResponseListener implements ResponseListener {
    final PlanPermissionActivity activity;

    PermissionResponseListener(PlanPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(ResponseData d) {
        // Dismissed before the success check so that the progress dialog goes away on both paths.
        ProgressDialogManager.dismiss(activity.asBaseActivity());
        if(d.isOperationSuccessful()) {
            // The cast is done only inside the success branch, so a failed reply never has its
            // body read.
            EducationResponse.GetMultiPermissionsResponseData data = (EducationResponse.GetMultiPermissionsResponseData)d;
            activity.refreshPermissions(activity.plan.permissions(), ((GetMultiPermissionsBody)data.getBody()).responses());
        } else {
            ErrorDisplayUtils.showError(d);
        }
    }
}
