/*
 * Receives the teach outline response and dismisses the progress dialog first in every case. A
 * successful result then replaces the activity's teachList, which OutlineClickListener later hands
 * to the catalogue dialog. Any other result is shown as an error.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

import java.util.ArrayList;

class TeachOutlineCallback implements ResponseListener {
    final WeixinTeachDetailActivity activity;

    TeachOutlineCallback(WeixinTeachDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void handleResponse(ResponseData retData) {
        ProgressDialogManager.dismiss(this.activity.asBaseActivity());
        // Both flags must hold: a response that succeeds without isUrlCacheUpdate is treated like
        // a failure, and teachList keeps its previous value.
        if (retData.isUrlCacheUpdate() && retData.isOperationSuccessful()) {
            this.activity.teachList = (ArrayList) ((EducationResponse.GetTeachOutlineResponseData) retData).getBody().getList();
        } else {
            ErrorDisplayUtils.showError(retData);
        }
    }
}
