/*
 * Receives the result of the document request made by DownloadUriHandler.generateWordFile and
 * wakes the thread blocked there. It closes the progress dialog that DownloadStarter opened and
 * reports the outcome. On failure it replaces the served file's content and name with an error
 * message.
 */
package com.talrivan.education.niuwa.libwh.function.file.server;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.SimpleKeyValueBean;
import com.talrivan.corefeature.education.handler.TrackManager;

import java.util.concurrent.Semaphore;

class DownloadResponseListener implements ResponseListener {

    final Semaphore semaphore;
    final FileShareServer.DownloadUriHandler owner;
    final SimpleKeyValueBean entry;
    final String fileName;

    DownloadResponseListener(FileShareServer.DownloadUriHandler owner0, SimpleKeyValueBean simKeyVal0, String file0, Semaphore semaphore0) {
        owner = owner0;
        entry = simKeyVal0;
        fileName = file0;
        semaphore = semaphore0;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        ProgressDialogManager.dismiss(owner.context);

        if (responseData.isOperationSuccessful()) {
            TrackManager.getInstance().trackDeviceInfo("download word success");
            ErrorDisplayUtils.showMessage(responseData.getErrorDesc());
        } else {
            // Renaming the shared entry to error.txt changes the name generateWordFile returns, so
            // the client receives the error text under that name.
            entry.setKey("error.txt");
            String msg = ErrorDisplayUtils.getErrorMessage(responseData);

            if (responseData.getErrorCode() == 1999) {
                msg = responseData.getOriginErrorDesc();
            }

            TrackManager.getInstance().trackDeviceInfo("download word failure:" + msg);
            // Overwrites the generated file path with the message text, so the stream opened
            // afterwards serves the error instead of a document.
            ActivityUtils.FileUtil.write(fileName, CommonUtil.nullToEmpty(msg).getBytes());
        }

        // Released on both branches; without it the generating thread would wait on acquire
        // forever.
        semaphore.release();
    }

}
