/*
 * Handles the reply to a profile save. The progress dialog is dismissed first. On success a
 * message is shown through the error display helper and the activity finishes. On failure the
 * reply's error is shown and the screen stays open.
 */
package com.draralia.module.common.activity;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;

class SaveResponseCallback implements ResponseListener {
    final AccountSettingActivity activity;

    SaveResponseCallback(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        ProgressDialogManager.dismiss(activity.asBaseActivity());
        if (responseData.isOperationSuccessful()) {
            ErrorDisplayUtils.showError("修改成功");
            activity.finish();
        } else {
            ErrorDisplayUtils.showError(responseData);
        }
    }
}
