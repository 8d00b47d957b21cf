/*
 * Handles the registration response and dismisses the progress dialog in both outcomes. On success
 * it logs the user id, returns RESULT_OK to the launching screen and finishes, with no success
 * message. On failure it logs both error descriptions and shows the error, leaving the form open
 * for correction.
 */
package com.talrivan.education.niuwa.function.account;

import android.app.Activity;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.client.UserSession;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.selnedor.android.progress.dialog.ProgressDialogManager;

class RegisterResponseListener implements ResponseListener {

    final ThirdRegisterStepActivity activity;

    RegisterResponseListener(ThirdRegisterStepActivity thirdRegisterStepActivity) {
        activity = thirdRegisterStepActivity;
    }

    @Override
    public void handleResponse (ResponseData respData) {
        ProgressDialogManager.dismiss(activity);
        if (respData.isOperationSuccessful()) {
            TrackManager.getInstance().trackDeviceInfo("注册成功:" + UserSession.getInstance().getUid());
            activity.setResult(Activity.RESULT_OK);
            activity.finish();

        } else {
            TrackManager.getInstance().trackDeviceInfo("注册失败:" + respData.getOriginErrorDesc() + "/" + respData.getErrorDesc());
            ErrorDisplayUtils.showError(respData);
        }
    }


}
