/*
 * Handles the reply to a voice upload. It can first dismiss the progress dialog. On success it
 * logs and caches the voice under the body's local path and URL through AudioView.cacheSong. On
 * failure it shows the error and logs its text with the original error description. In both cases
 * the callback then gets the success flag.
 */
package com.draralia.module.common.utils;

import android.content.Context;

import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.handler.TrackManager;

final class VoiceUploadListener implements ResponseListener {
  final boolean dismissLoading;
  final Context context;
  final Callback callback;

  VoiceUploadListener(boolean dismissLoading, Context context, Callback callback) {
    this.dismissLoading = dismissLoading;
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void handleResponse(ResponseData responseData) {
    if (dismissLoading) {
      ProgressDialogManager.dismiss(context);
    }
    if (responseData.isOperationSuccessful()) {
      TrackManager.getInstance().trackDeviceInfo("+success");
      // A successful response must be an UploadCitiaoResponseData; any other type throws
      // ClassCastException here and the callback below is skipped.
      EducationResponse.UploadCitiaoResponseData data = (EducationResponse.UploadCitiaoResponseData) responseData;
      AudioView.cacheSong(data.getBody().toVoicePath(), data.getBody().voiceUrl());
    } else {
      String s = ErrorDisplayUtils.showResponseError(responseData);
      TrackManager.getInstance().trackDeviceInfo("+ 随身记 response failure:" + s + " / " + responseData.getOriginErrorDesc());
    }
    if (callback != null) {
      // The callback gets a Boolean, and only after the cache step has run.
      callback.execute(responseData.isOperationSuccessful());
    }
  }
}
