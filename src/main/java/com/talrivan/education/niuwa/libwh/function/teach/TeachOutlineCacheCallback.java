/*
 * Handles the second outline request made by OldTeachDetailActivity.onCreate. It dismisses the
 * progress dialog first, whether or not onCreate showed it. Only a response that is both a
 * URL-cache update and successful replaces teachList, rebuilds the list and offers the learn tip.
 * Every other response is passed to ErrorDisplayUtils.showError.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.bean.TeachBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

import java.util.ArrayList;

class TeachOutlineCacheCallback implements ResponseListener {
    final OldTeachDetailActivity activity;

    TeachOutlineCacheCallback(OldTeachDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        ProgressDialogManager.dismiss(activity.asBaseActivity());
        if (responseData.isUrlCacheUpdate() && responseData.isOperationSuccessful()) {
            // The cast relies on this listener being attached only to the outline request that
            // onCreate builds for the teach id.
            EducationResponse.GetTeachOutlineResponseData resp = (EducationResponse.GetTeachOutlineResponseData) responseData;
            activity.teachList = (ArrayList<TeachBean>) resp.getBody().getList();
            activity.updateContent(activity.teachList);
            activity.showLearnTip();
        } else {
            ErrorDisplayUtils.showError(responseData);
        }

    }
}
