package com.talrivan.education.niuwa.libwh.function.homework.row;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

/**
 * The type Finish response callback.
 */
class FinishResponseCallback implements ResponseListener {
    /**
     * The Owner.
     */
    final ConfirmFinishListener owner;

    /**
     * Instantiates a new Finish response callback.
     *
     * @param confirmFinishListener the confirm finish listener
     */
    FinishResponseCallback(ConfirmFinishListener confirmFinishListener) {
        this.owner = confirmFinishListener;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        // The dismiss happens before the success check so the spinner closes on both success and
        // failure.
        ProgressDialogManager.dismiss(owner.owner.owner.getContext());
        // Success needs no extra UI; only a failed response shows an error.
        if (!responseData.isOperationSuccessful()) {
            ErrorDisplayUtils.showResponseError(responseData);
        }
    }

}
