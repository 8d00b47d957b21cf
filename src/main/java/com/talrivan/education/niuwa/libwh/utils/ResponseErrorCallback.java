/*
 * A response listener that always hides the progress dialog on its context. It shows an error only
 * when the operation failed and stays silent on success.
 */
package com.talrivan.education.niuwa.libwh.utils;

import android.content.Context;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

final class ResponseErrorCallback implements ResponseListener {
    final Context context;

    ResponseErrorCallback(Context context) {
       this.context = context;
    }

    @Override
    public void handleResponse(ResponseData response) {
       ProgressDialogManager.dismiss(this.context);
       // Success needs no message here, so only failures reach ErrorDisplayUtils.
       if(!response.isOperationSuccessful()) {
          ErrorDisplayUtils.showError(response);
       }

    }
 }
