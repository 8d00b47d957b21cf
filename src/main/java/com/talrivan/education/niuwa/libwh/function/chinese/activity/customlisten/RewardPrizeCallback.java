/*
 * Receives the server's answer to a reward request. It first dismisses the progress dialog opened
 * for the given context, then shows one of three messages depending on the result.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.content.Context;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.PrizeBean;

class RewardPrizeCallback implements ResponseListener {
    final Context context;
    final Callback<PrizeBean> listener;

    RewardPrizeCallback(Callback<PrizeBean> callback, Context context) {
        this.listener = callback;
        this.context = context;
    }

    @Override
    public void handleResponse(ResponseData data) {
        ProgressDialogManager.dismiss(this.context);
        if (data.isOperationSuccessful()) {
            ErrorDisplayUtils.show("打赏成功");
        } else if (data.getErrorCode() == 1999) {
            ErrorDisplayUtils.show(data.getOriginErrorDesc());
        } else {
            ErrorDisplayUtils.showError(data);
        }
    }
}
