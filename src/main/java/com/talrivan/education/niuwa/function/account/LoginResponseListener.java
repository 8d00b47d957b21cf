/*
 * Handles the login response and always dismisses the progress dialog first. On success it logs
 * the user id, returns RESULT_OK to the caller, closes the login screen and shows a success
 * message. On failure it logs both error descriptions and shows the error, leaving the screen open
 * for another try.
 */
package com.talrivan.education.niuwa.function.account;

import android.app.Activity;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.client.UserSession;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.selnedor.android.progress.dialog.ProgressDialogManager;

class LoginResponseListener implements ResponseListener {

    final LoginInputActivity activity;

    LoginResponseListener(LoginInputActivity loginInputActivity) {
        activity = loginInputActivity;
    }

    @Override
    public void handleResponse (ResponseData respData) {
        ProgressDialogManager.dismiss(activity);
        if (respData.isOperationSuccessful()) {
            TrackManager.getInstance().trackDeviceInfo("登陆成功:" + UserSession.getInstance().getUid());
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            ErrorDisplayUtils.showMessage("登录成功");
        } else {
            TrackManager.getInstance().trackDeviceInfo("登陆失败:" + respData.getOriginErrorDesc() + "/" + respData.getErrorDesc());
            ErrorDisplayUtils.showError(respData);
        }
    }


}
