/*
 * Saves the take-time list from a GetAllTime response; refreshRecite installs this as its
 * listener. Failed responses are ignored. A successful one is cast to GetAllTimeResponseData, and
 * a null body skips the save.
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.HttpLog;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.storage.StorageManager;

class GetAllTimeCallback implements ResponseListener {
    GetAllTimeCallback() {
    }

    @Override
    public void handleResponse(ResponseData result) {
        if (result.isOperationSuccessful()) {
            HttpLog.logHttp("[verifyGetAllTime] - versionNo:" + result.getVersionNo());
            EducationResponse.GetAllTimeResponseData responseData = (EducationResponse.GetAllTimeResponseData) result;
            if (responseData.getBody() != null) {
                StorageManager.getInstance().getTimeStorage().saveTakeTimes(responseData.getBody().getList());
            }
        }
    }
}
