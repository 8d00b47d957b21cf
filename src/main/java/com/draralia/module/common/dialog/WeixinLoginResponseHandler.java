/*
 * Reacts to Weixin login results for a WeixinLoginDialog: on error code 0 it shows a progress
 * dialog and sends the returned code to EducationClient.fetchByCode, and LoginResultCallback
 * handles the reply.
 */
package com.draralia.module.common.dialog;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.WeixinLoginResponseBean;
import com.talrivan.corefeature.education.event.EducationEventAdapter;

class WeixinLoginResponseHandler extends EducationEventAdapter {

    final WeixinLoginDialog dialog;

    WeixinLoginResponseHandler(WeixinLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onWeixinLogin(WeixinLoginResponseBean responseBean) {
        // Any non-zero error code matches no case and does nothing, so the dialog stays open with
        // no progress shown.
        switch (responseBean.getErrCode()) {
            case 0: {
                ProgressDialogManager.show(dialog.getActivity());
                EducationClient.getInstance()
                    .fetchByCode(
                        responseBean.getCode(),
                        new LoginResultCallback(WeixinLoginResponseHandler.this));
                break;
            }
        }
    }
}
