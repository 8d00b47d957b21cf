/*
 * Handles the reply to the account save request. The progress dialog is dismissed for either
 * outcome. On success, a message is shown and the activity closes. Otherwise, the response's error
 * is shown and the activity stays open for another try.
 */
package com.draralia.module.common.activity;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class SaveResultCallback implements ResponseListener {
    final EditDefautAccountActivity activity;

    SaveResultCallback(EditDefautAccountActivity editDefautAccountActivity) {
        activity = editDefautAccountActivity;
    }

    @Override
    public void handleResponse(ResponseData rd) {
        com.selnedor.android.progress.dialog.ProgressDialogManager.dismiss(activity
                .asBaseActivity());
        if (rd.isOperationSuccessful()) {
            com.selnedor.android.util.ErrorDisplayUtils
                    .showMessage("修改成功");
            activity.finish();
        } else {
            com.selnedor.android.util.ErrorDisplayUtils.showError(rd);
        }
    }
}
