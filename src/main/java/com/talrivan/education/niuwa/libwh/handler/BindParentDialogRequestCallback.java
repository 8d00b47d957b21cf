/*
 * Listens to the request started by BindParentManager.showBindParentProgress. On the first
 * zero-byte upload report it replaces the loading spinner with a QrCodeDialog built from the
 * bind-parent share URL, the title and the content; when the response arrives it closes the
 * manager's dialogs and then runs the success listener or shows the error.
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
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.libwh.function.test.dialog.QrCodeDialog;

class BindParentDialogRequestCallback implements ProgressListener {
    final BindParentManager manager;
    final Context context;
    final String title;
    final String content;
    final ActionListener onDismiss;
    final ActionListener onSuccess;

    BindParentDialogRequestCallback(final BindParentManager manager, final Context context, final String title, String content, final ActionListener onDismiss,final ActionListener onSuccess) {
        this.manager = manager;
        this.context = context;
        this.title = title;
        this.content = content;
        this.onDismiss = onDismiss;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength) {

    }

    @Override
    public void onUploadProgress(long bytesWrite, long contentLength) {
        HttpLog.logHttp("bindParent process:" + bytesWrite);
        // The null check on manager.progressDialog lets only the first zero-byte report create a
        // dialog. showBindParentProgress checked the share config before starting the request, and
        // the context must be a FragmentActivity.
        if (bytesWrite==0&&manager.progressDialog == null) {
            ProgressDialogManager.dismiss(context);
            // A null title becomes an empty string, while content is passed unchanged and may be
            // null, as LibWuhanManager passes it.
            manager.progressDialog = QrCodeDialog.newInstance(UserDataManager.getInstance().getUserConfig().getBindParentWxShare().url(),
                    title==null?"":title,
                    content);
            manager.progressDialog.setDismissListener(new BindParentProgressDismissListener(this));
            manager.progressDialog.show(((FragmentActivity) context).getSupportFragmentManager(), null);
        }
    }

    @Override
    public void handleResponse(ResponseData res) {
        // Dialogs close first, so the success listener runs after the QR dialog is gone.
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
