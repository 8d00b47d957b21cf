/*
 * Follows the upload of one picked file. Progress goes to that file's bar in the shared
 * DownloadProgressDialog, and the reply decides what happens to the bean. On success the bean
 * takes the returned URL, the local file is copied into the cache, and its path and mask are
 * cleared. Error code 2001 removes the bean from the homework. Other errors are shown. Every reply
 * adds the bean's mask to the shared CompletionFlags.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.datamodel.response.UploadResponse;
import com.lorvavik.event.ProgressListener;
import com.lorvavik.util.CompletionFlags;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;
import com.draralia.module.common.dialog.DownloadProgressDialog;

class ImageUploadListener implements ProgressListener {
    final HomeworkImageAndAudioPickActivity activity;
    final PathUrlBean bean;
    final DownloadProgressDialog dialog;
    final CompletionFlags callback;

    ImageUploadListener(HomeworkImageAndAudioPickActivity homeworkImageAndAudioPickActivity, DownloadProgressDialog downloadProgressDialog, PathUrlBean pathUrlBean, CompletionFlags completionFlags) {
        this.activity = homeworkImageAndAudioPickActivity;
        this.dialog = downloadProgressDialog;
        this.bean = pathUrlBean;
        this.callback = completionFlags;
    }

    @Override // com.lorvavik.event.ProgressListener
    public void onUploadProgress(long j, long j2) {
        if (j2 > 0) {
            // The percent is computed in long before the int cast. For example, 3 of 4 bytes gives
            // 300 / 4 = 75. A zero total is skipped to avoid dividing by zero.
            long j3 = (100 * j) / j2;
            // The dialog may have been closed during the upload, and the progress bar is then left
            // alone.
            if (this.dialog.isDismissed()) {
                return;
            }
            this.dialog.getProgressBar(this.bean.getPath()).setProgress((int) j3);
        }
    }

    @Override // com.lorvavik.event.ProgressListener
    public void onDownloadProgress(long j, long j2) {
    }

    @Override // com.lorvavik.event.ProgressListener
    public void handleResponse(ResponseData responseData) {
        // The mask is read before the branch because success clears it on the bean, and addFlags
        // still needs the original value.
        int mask = this.bean.getMask();
        if (responseData.isOperationSuccessful()) {
            if (!this.dialog.isDismissed()) {
                this.dialog.getProgressBar(this.bean.getPath()).setProgress(100);
            }
            String img = ((UploadResponse) responseData).getBody().getImg();
            this.bean.setUrl(img);
            // keep the local file in the cache under a name derived from the uploaded url
            ActivityUtils.instance.copyFile(this.bean.getPath(), LogFileWriter.getInstance().getCacheDir() + CryptoHelper.encodeText(img));
            PathUrlBean pathUrlBean = this.bean;
            // After this the bean refers to the file only through its uploaded URL.
            pathUrlBean.setPath(null);
            pathUrlBean.setMask(null);
        } else if (responseData.getErrorCode() == 2001) {
            this.activity.homework.removePathUrlBean(this.bean);
        } else {
            ErrorDisplayUtils.show(responseData);
        }
        this.callback.addFlags(mask);
    }
}
