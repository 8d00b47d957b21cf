/*
 * Handles the server reply to a plan-count change, reaching the context through parent.owner.row.
 * Success shows "修改成功" and fires EventHub onResume2; failure shows the response's error.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.corefeature.education.event.EventHub;

class ModifyPlanCallback implements ResponseListener {
    final PlanCountInputCallback parent;

    ModifyPlanCallback(PlanCountInputCallback parent) {
        this.parent = parent;
    }

    @Override
    public void handleResponse(ResponseData data) {
        // Dismissed before branching so the progress dialog closes on either outcome.
        ProgressDialogManager.dismiss(parent.owner.row.getContext());
        if (data.isOperationSuccessful()) {
            ErrorDisplayUtils.showMessage("修改成功");
            EventHub.getInstance().onResume2();
        } else {
            ErrorDisplayUtils.showError(data);
        }
    }
}
