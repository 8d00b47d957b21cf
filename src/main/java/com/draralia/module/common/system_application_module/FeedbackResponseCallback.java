/*
 * Completion handler for a question-feedback submission. It always dismisses the progress dialog
 * shown by FeedbackSubmitListener; on success it also closes the input dialog and shows a
 * thank-you message.
 */
package com.draralia.module.common.system_application_module;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class FeedbackResponseCallback implements ResponseListener
{
    final FeedbackSubmitListener listener;

    public void handleResponse(ResponseData responsedata)
    {
        ProgressDialogManager.dismiss(listener.activity.asBaseActivity());
        if(responsedata.isOperationSuccessful())
        {
            listener.dialog.dismiss();
            ErrorDisplayUtils.showMessage("\u611F\u8C22\u60A8\uFF0C\u53CD\u9988\u6210\u529F\u3002");
        } else
        {
            // On failure the input dialog stays open with its text, so the user can submit again.
            ErrorDisplayUtils.showError(responsedata);
        }
    }

    FeedbackResponseCallback(FeedbackSubmitListener feedbacksubmitlistener)
    {
        listener = feedbacksubmitlistener;
    }
}
