/*
 * Handles the server reply to the login-code exchange. The progress dialog is hidden on every
 * reply; on success a toast is shown, loginCallback runs if set and the dialog is dismissed.
 */
package com.draralia.module.common.dialog;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class LoginResultCallback implements ResponseListener {

    final WeixinLoginResponseHandler handler;

    LoginResultCallback(WeixinLoginResponseHandler dialog) {
        this.handler = dialog;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        ProgressDialogManager.dismiss(handler.dialog.getActivity());
        // On failure the dialog stays open with no message, so login can be tapped again.
        if (responseData.isOperationSuccessful()) {
            ErrorDisplayUtils.showToast("微信登陆成功");
            if (handler.dialog.loginCallback != null) {
                handler.dialog.loginCallback.execute();
            }
            handler.dialog.dismissSafely();
        }
    }

}
