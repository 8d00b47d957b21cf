/*
 * Handles a response for the home data load and updates the home activity according to its
 * outcome.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class HomeLoadResultListener implements ResponseListener {

    final NewBaseHomeActivity activity;

    HomeLoadResultListener(NewBaseHomeActivity newbasehomeactivity) {
        activity = newbasehomeactivity;
    }

    @Override
    public void handleResponse(ResponseData responsedata) {
        // refreshComplete runs first on both outcomes, so the refresh state ends even when the
        // load fails. On success the header row, the marquee and the home data are refreshed in
        // that order; otherwise the error is shown.
        activity.refreshLayout.refreshComplete();
        if (responsedata.isOperationSuccessful()) {
            activity.refreshHeaderRow();
            activity.updateMarquee();
            activity.requestHomeData();
        } else {
            ErrorDisplayUtils.showError(responsedata);
        }
    }
}
