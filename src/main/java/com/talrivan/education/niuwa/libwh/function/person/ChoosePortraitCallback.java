/*
 * Completion handler for the portrait data request that ChoosePortraitActivity makes when its
 * cache is empty; it only dismisses the progress dialog shown for that request, whatever the
 * response holds.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class ChoosePortraitCallback implements ResponseListener {
    final ChoosePortraitActivity activity;

    ChoosePortraitCallback(ChoosePortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(ResponseData body) {
        ProgressDialogManager.dismiss(activity.asBaseActivity());
    }
}
