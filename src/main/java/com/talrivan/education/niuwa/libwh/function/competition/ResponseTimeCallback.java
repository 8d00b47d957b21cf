/*
 * Response handler that stamps the activity's lastPromptTime with the current time in milliseconds
 * only when the response reports success; on failure the previous time is kept.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class ResponseTimeCallback implements ResponseListener {

    final CompetitionActivity activity;

    ResponseTimeCallback(CompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        if (responseData.isOperationSuccessful()) {
            activity.lastPromptTime = System.currentTimeMillis();
        }
    }
}
