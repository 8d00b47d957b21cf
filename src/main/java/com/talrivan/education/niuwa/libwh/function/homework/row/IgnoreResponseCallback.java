package com.talrivan.education.niuwa.libwh.function.homework.row;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

/**
 * Handles the server reply to the ignore upload. It hides the progress indicator and shows the
 * response error only when the operation failed.
 */
class IgnoreResponseCallback implements ResponseListener {
    /**
     * The Owner.
     */
    final ConfirmIgnoreListener owner;


    IgnoreResponseCallback(ConfirmIgnoreListener confirmIgnoreListener) {
        this.owner = confirmIgnoreListener;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        // Walks from ConfirmIgnoreListener to ShowIgnoreDialogListener to HomeworkTopRow. This
        // reaches the same context that showed the progress dialog.
        ProgressDialogManager.dismiss(owner.owner.owner.getContext());
        if (!responseData.isOperationSuccessful()) {
            ErrorDisplayUtils.showResponseError(responseData);
        }
    }

}
