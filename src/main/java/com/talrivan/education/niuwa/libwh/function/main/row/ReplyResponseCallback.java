/*
 * Handles the response to a custom-reason report: it dismisses the progress dialog, then on
 * success removes the owner's row from the listener's row list and refreshes it; otherwise it
 * shows the error.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;

class ReplyResponseCallback implements ResponseListener {

    ReplyResponseCallback(ReplyConfirmClickListener replyConfirmClickListener) {
        parent = replyConfirmClickListener;
    }

    @Override
    public void handleResponse(ResponseData data) {
        ProgressDialogManager.dismiss(parent.owner.row.getContext());
        if(data.isOperationSuccessful()){
            // Removal goes through the owner's row reference, the same row whose context showed
            // the dialog.
            parent.owner.row.listener.getRowList().remove(parent.owner.row);
            parent.owner.row.listener.notifyDataSetChanged();
        }
        else{
            ErrorDisplayUtils.showError(data);
        }
    }

    final ReplyConfirmClickListener parent;
}
