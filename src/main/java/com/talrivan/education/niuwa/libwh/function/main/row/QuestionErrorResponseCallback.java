/*
 * Finishes a question-error report: it dismisses the progress dialog, then on success removes the
 * owning row from the listener's row list and refreshes the list; otherwise it shows the error.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;

class QuestionErrorResponseCallback implements ResponseListener {

    QuestionErrorResponseCallback(QuestionErrorClickListener questionErrorClickListener) {
        parent = questionErrorClickListener;
    }

    @Override
    public void handleResponse(ResponseData data) {
        // Dismissed first so the dialog closes on both success and failure.
        ProgressDialogManager.dismiss(parent.owner.getContext());
        if(data.isOperationSuccessful()){
            parent.owner.listener.getRowList().remove(parent.owner);
            parent.owner.listener.notifyDataSetChanged();
        }
        else{
            ErrorDisplayUtils.showError(data);
        }
    }

    final QuestionErrorClickListener parent;
}
