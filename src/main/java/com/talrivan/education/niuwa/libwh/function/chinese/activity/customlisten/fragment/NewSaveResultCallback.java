/*
 * Handles the result of downloading a saved word list for an UploadResponseCallback. A Boolean
 * true records success with the list's key and runs the handler's onComplete if it is set. A null,
 * non-Boolean or false value records a failure and shows an error. In both cases the fragment's
 * save button is hidden afterwards.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.handler.TrackManager;

class NewSaveResultCallback implements Callback {
    final UploadResponseCallback handler;
    final EducationResponse.UploadChineseCustomListenResponseData response;

    NewSaveResultCallback(UploadResponseCallback handler, EducationResponse.UploadChineseCustomListenResponseData response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void execute(Object event) {
        if (event != null && event instanceof Boolean && (Boolean) event) {
            TrackManager.getInstance().trackDeviceInfo("弹框'恭喜您，保存词单成功:pk=" + response.getBody().getKey());
            if(handler.onComplete != null) {
                handler.onComplete.execute();
            }
        } else {
            TrackManager.getInstance().trackDeviceInfo("保存失败download failure");
            ErrorDisplayUtils.showError("保存失败");
        }
        handler.fragment.hideSaveButton();
    }
}
