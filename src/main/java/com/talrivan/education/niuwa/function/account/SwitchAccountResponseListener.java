/*
 * Handles the system config response started by SwitchAccountClickListener, reaching the login
 * screen through that listener's activity field. It always dismisses the progress dialog first. On
 * success it logs the user id, returns RESULT_OK and closes the login screen with a confirmation
 * message. On failure it logs both error descriptions and shows the error.
 */
package com.talrivan.education.niuwa.function.account;

import android.app.Activity;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.client.UserSession;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.selnedor.android.progress.dialog.ProgressDialogManager;

class SwitchAccountResponseListener implements ResponseListener {

    final SwitchAccountClickListener parent;

    SwitchAccountResponseListener(SwitchAccountClickListener switchAccountClickListener) {
        parent = switchAccountClickListener;
    }

    @Override
    public void handleResponse (ResponseData responseData) {
        ProgressDialogManager.dismiss(parent.activity.asBaseActivity());
        if (responseData.isOperationSuccessful()) {
            TrackManager.getInstance().trackDeviceInfo("切换成功:" + UserSession.getInstance().getUid());
            parent.activity.setResult(Activity.RESULT_OK);
            parent.activity.finish();
            ErrorDisplayUtils.showMessage("已成功切换");
        } else {
            TrackManager.getInstance().trackDeviceInfo("切换失败:" + responseData.getOriginErrorDesc() + "/" + responseData.getErrorDesc());
            ErrorDisplayUtils.showError(responseData);
        }
    }


}
