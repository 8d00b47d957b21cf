/*
 * Handles the profile response that refreshIfStale requested.
 */
package com.draralia.module.common.system_application_module;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class ResetTreasureFlagCallback implements ResponseListener {
    final EducationActivity activity;

    ResetTreasureFlagCallback(EducationActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(ResponseData responsedata) {
        // Only success clears fromStore; after a failure the next resume fetches again regardless
        // of the hourly limit.
        if (responsedata.isOperationSuccessful()) {
            EducationActivity.fromStore = false;
        }
    }
}
