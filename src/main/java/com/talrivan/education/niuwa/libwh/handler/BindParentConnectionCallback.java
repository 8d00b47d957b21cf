/*
 * Listens to the request started by BindParentManager.showBindParentDialog and turns its progress
 * and result into dialog changes. On a zero-byte upload report with no bind dialog open, it swaps
 * the loading spinner for the prepared dialog; when the response arrives, it closes the manager's
 * dialogs and then runs the success listener or shows the error.
 */
package com.talrivan.education.niuwa.libwh.handler;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ProgressListener;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.HttpLog;
import com.draralia.module.common.dialog.BaseDialogFragment;

class BindParentConnectionCallback implements ProgressListener {
    final com.talrivan.education.niuwa.libwh.handler.BindParentManager manager;
    final Context context;
    final BaseDialogFragment dialog;
    final ActionListener onDismiss;
    final ActionListener onSuccess;

    BindParentConnectionCallback(com.talrivan.education.niuwa.libwh.handler.BindParentManager manager, Context context, BaseDialogFragment dialog, ActionListener onDismiss, ActionListener onSuccess) {
        this.manager = manager;
        this.context = context;
        this.dialog = dialog;
        this.onDismiss = onDismiss;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength) {

    }

    @Override
    public void onUploadProgress(long bytesWrite, long contentLength) {
        HttpLog.logHttp("bindParent process:" + bytesWrite);
        // Only the first zero-byte report acts, because manager.bindParentDialog is set right
        // after; the context must be a FragmentActivity for the cast.
        if (bytesWrite==0&&manager.bindParentDialog == null) {
            ProgressDialogManager.dismiss(context);
            manager.bindParentDialog = dialog;
            // If the user closes the dialog, this listener clears the manager's reference and
            // closes the pending request.
            dialog.setDismissListener(new BindParentDialogDismissListener(this));
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), null);
        }
    }

    @Override
    public void handleResponse(ResponseData res) {
        // Dialogs are closed before either outcome, so the success listener runs with no bind
        // dialog showing.
        manager.closeBindParentDialogs();
        if (res.isOperationSuccessful()) {
            if(onSuccess!=null){
                this.onSuccess.execute();
            }
        } else {
            ErrorDisplayUtils.showError(res);
        }
    }
}
